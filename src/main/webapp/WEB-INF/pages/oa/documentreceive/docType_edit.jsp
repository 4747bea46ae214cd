<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>修改公文类别</h2>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docType.docTypeId" value="${docType.docTypeId}">
<p>类别名称 <input name="docType.docTypeName" value="<c:out value="${docType.docTypeName}"/>"></p>
<p>说明 <textarea name="docType.docTypeDesc"><c:out value="${docType.docTypeDesc}"/></textarea></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
