<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：阅读</h2>
<c:set var="d" value="${oaReceiveDocument}"/><%@ include file="receiveDocView.jsp"%>
<form action="${act}_readDoc.action" method="post"><input type="hidden" name="oaReceiveDocument.receiveDocumentId" value="${d.receiveDocumentId}">
<button>阅毕归档</button> <a href="${act}_findReadList.action">返回</a></form>
</body></html>
