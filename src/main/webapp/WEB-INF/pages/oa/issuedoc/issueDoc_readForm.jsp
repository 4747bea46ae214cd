<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：阅读</h2>
<c:set var="d" value="${oaDocument}"/><%@ include file="issueDocView.jsp"%>
<form action="${act}_readDoc.action" method="post"><input type="hidden" name="oaDocument.documentId" value="${d.documentId}">
<button>标记为已读</button> <a href="${act}_findReadList.action">返回</a></form>
</body></html>
