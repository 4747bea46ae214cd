<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>分发办理</h2>
<c:set var="d" value="${docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>已有办理人：<c:choose><c:when test="${v2}"><c:forEach items="${receivePersons}" var="u"><c:out value="${u.name}"/> </c:forEach></c:when>
<c:otherwise><c:out value="${receivePersonNames}"/></c:otherwise></c:choose></p>
<form action="${act}_disposeAdding.action" method="post">
<input type="hidden" name="docDispose.docReceive.docId" value="${docReceive.docId}">
<p>办理人 <select name="receivePersonIds" multiple required><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<button>分发</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
