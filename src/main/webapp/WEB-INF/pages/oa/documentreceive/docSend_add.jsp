<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>分发传阅</h2>
<c:set var="d" value="${docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>已分发：<c:forEach items="${receivePersons}" var="u"><c:out value="${u.name}"/> </c:forEach></p>
<form action="${act}_adding.action" method="post">
<input type="hidden" name="docSend.docReceive.docId" value="${docReceive.docId}">
<p>传阅人 <select name="receivePersonIds" multiple required><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<button>分发</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
