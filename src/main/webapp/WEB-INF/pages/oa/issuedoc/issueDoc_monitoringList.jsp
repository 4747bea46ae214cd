<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：我发起的文件</h2>
<c:set var="rows" value="${docMonitoringList}"/><c:set var="go" value="monitoring"/><c:set var="goName" value="流程"/><c:set var="m" value=""/>
<%@ include file="issueDocRows.jsp"%>
