<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：分发</h2>
<c:set var="rows" value="${draftSendList}"/><c:set var="go" value="initSendForm"/><c:set var="goName" value="分发"/><c:set var="m" value="findSendList"/>
<%@ include file="issueDocRows.jsp"%>
