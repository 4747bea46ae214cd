<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文办理</h2>
<c:set var="d" value="${docDispose.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docDispose.docDisposeId" value="${docDispose.docDisposeId}">
<p>办理结果<br><textarea name="docDispose.disposeSuggest" rows="4" cols="60"></textarea></p>
<button>提交</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
