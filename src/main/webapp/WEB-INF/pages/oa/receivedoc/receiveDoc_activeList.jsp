<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：我的待办</h2>
<c:set var="rows" value="${activeWorkList}"/><c:set var="go" value="initProcessForm"/><c:set var="goName" value="办理"/><c:set var="m" value="findMyActiveWork"/>
<%@ include file="receiveDocRows.jsp"%>
