<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：阅读</h2>
<c:set var="rows" value="${draftReadList}"/><c:set var="go" value="initReadForm"/><c:set var="goName" value="阅读"/><c:set var="m" value="findReadList"/>
<%@ include file="receiveDocRows.jsp"%>
