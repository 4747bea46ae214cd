<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：归档</h2>
<c:set var="rows" value="${backupDocList}"/><c:set var="go" value="initBackupDocForm"/><c:set var="goName" value="查看"/><c:set var="m" value="findBackupDocList"/>
<%@ include file="receiveDocRows.jsp"%>
