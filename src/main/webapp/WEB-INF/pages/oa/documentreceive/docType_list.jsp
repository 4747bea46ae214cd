<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>公文类别</h2>
<form action="${act}_list.action" method="get">类别名称 <input name="docType.docTypeName" value="<c:out value="${param['docType.docTypeName']}"/>"> <button>查询</button></form>
<p><a href="${act}_add.action">新建</a></p>
<form action="${act}_delete.action" method="post" onsubmit="joinIds(this, 'deleteIds')"><input type="hidden" name="deleteIds">
<table border="1"><tr><th></th><th>类别名称</th><th>说明</th><th>创建人</th><th>创建时间</th><th></th></tr>
<c:forEach items="${docTypeList}" var="t"><tr><td><input type="checkbox" name="sel" value="${t.docTypeId}"></td>
<td><c:out value="${t.docTypeName}"/></td><td><c:out value="${t.docTypeDesc}"/></td><td>${t.createPerson.userInfo.name}</td>
<td><fmt:formatDate value="${t.createTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><a href="${act}_detail.action?id=${t.docTypeId}">查看</a> <a href="${act}_edit.action?id=${t.docTypeId}">修改</a></td></tr></c:forEach>
</table>
<button>删除所选</button></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
