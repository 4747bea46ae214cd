<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>套红模板</h2>
<form action="${act}_list.action" method="get">名称 <input name="taoHongTemplate.name" value="<c:out value="${param['taoHongTemplate.name']}"/>">
类型 <select name="taoHongTemplate.templateType"><option value="">全部</option>
<c:forEach items="1,2" var="t"><option value="${t}" ${param['taoHongTemplate.templateType'] == t ? 'selected' : ''}>${t == 1 ? '套红模板' : '公文模板'}</option></c:forEach></select>
<button>查询</button></form>
<p><a href="${act}_add.action">新建</a> | <a href="${act}_selectTaoHongTemplate.action">选择模板</a> | <a href="${act}_test.action?userUUID=<%= java.util.UUID.randomUUID() %>">控件示例</a> | <a href="${act}_test1.action">控件示例（异步）</a></p>
<form action="${act}_getUrlByOatemplate.action">在线编辑公文：文档编号 <input name="userUUID" value="<%= java.util.UUID.randomUUID() %>" size="40"> <button>打开</button></form>
<form action="${act}_delete.action" method="post">
<table border="1"><tr><th></th><th>名称</th><th>类型</th><th>文号</th><th></th></tr>
<c:forEach items="${taoHongTemplateList}" var="t"><tr><td><input type="checkbox" name="ids" value="${t.taoHongTemplateId}"></td>
<td><c:out value="${t.name}"/></td><td>${t.templateType == 1 ? '套红模板' : t.templateType == 2 ? '公文模板' : ''}</td><td><c:out value="${t.taohongDocumentNo}"/></td>
<td><a href="${act}_edit.action?taoHongTemplate.taoHongTemplateId=${t.taoHongTemplateId}">修改</a></td></tr></c:forEach>
</table>
<button>删除所选</button></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
