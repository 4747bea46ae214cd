<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>新建公文类别</h2>
<form action="${act}_adding.action" method="post">
<p>类别名称 <input name="docType.docTypeName"></p>
<p>说明 <textarea name="docType.docTypeDesc"></textarea></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
