<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：我的已办</h2>
<c:set var="rows" value="${doneWorkList}"/><c:set var="go" value="monitoring"/><c:set var="goName" value="查看"/><c:set var="m" value=""/>
<%@ include file="issueDocRows.jsp"%>
