<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：我登记的文件</h2>
<c:set var="rows" value="${docMonitoringList}"/><c:set var="go" value="monitoring"/><c:set var="goName" value="流程"/><c:set var="m" value=""/>
<%@ include file="receiveDocRows.jsp"%>
