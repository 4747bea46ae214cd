<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：办理</h2>
<form action="${act}_submitForward.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="oaDocument.documentId" value="${oaDocument.documentId}">
<%@ include file="issueDocEdit.jsp"%>
<%@ include file="/WEB-INF/pages/common/processFields.jsp"%>
<tr><th>意见</th><td><textarea name="oaDocumentOpinion.opinion" rows="4" cols="60"></textarea>
<select name="oaDocumentOpinion.resultStatus"><option value="1">同意</option><option value="2">不同意</option></select></td></tr>
</table>
<%@ include file="/WEB-INF/pages/common/processButtons.jsp"%>
</form>
<p><a href="${act}_monitoring.action?busiid=${oaDocument.documentId}">流程记录</a></p>
</body></html>
