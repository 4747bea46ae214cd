<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：分发</h2>
<c:set var="d" value="${oaReceiveDocument}"/><%@ include file="receiveDocView.jsp"%>
<form action="${act}_sendDoc.action" method="post" onsubmit="joinIds(this, 'readerIds')">
<input type="hidden" name="oaReceiveDocument.receiveDocumentId" value="${d.receiveDocumentId}"><input type="hidden" name="readerIds">
<p>阅读人：<c:forEach items="${people}" var="u"><label><input type="checkbox" name="sel" value="${u.userInfoId}"><c:out value="${u.name}"/></label> </c:forEach></p>
<button>分发</button> <a href="${act}_findSendList.action">返回</a></form>
</body></html>
