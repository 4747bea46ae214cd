<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：办理</h2>
<form action="${act}_submitForward.action" method="post" enctype="multipart/form-data">
<c:set var="d" value="${oaReceiveDocument}"/>
<input type="hidden" name="oaReceiveDocument.receiveDocumentId" value="${d.receiveDocumentId}"><input type="hidden" name="oaReceiveDocument.status" value="${d.status}">
<%@ include file="receiveDocEdit.jsp"%>
<%@ include file="/WEB-INF/pages/common/processFields.jsp"%>
<tr><th>意见</th><td><textarea name="oaReceivedocOpinion.opinion" rows="4" cols="60"></textarea>
<select name="oaReceivedocOpinion.resultStatus"><option value="1">同意</option><option value="2">不同意</option></select></td></tr>
</table>
<%@ include file="/WEB-INF/pages/common/processButtons.jsp"%>
</form>
<p><a href="${act}_monitoring.action?busiid=${d.receiveDocumentId}">流程记录</a></p>
</body></html>
