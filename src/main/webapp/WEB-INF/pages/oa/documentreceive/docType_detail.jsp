<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>公文类别</h2>
<c:if test="${empty docType}"><p>没有这个公文类别。</p></c:if>
<table border="1">
<tr><th>类别名称</th><td><c:out value="${docType.docTypeName}"/></td></tr>
<tr><th>说明</th><td><c:out value="${docType.docTypeDesc}"/></td></tr>
<tr><th>创建人</th><td>${docType.createPerson.userInfo.name}</td></tr>
<tr><th>创建时间</th><td><fmt:formatDate value="${docType.createTime}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
<tr><th>修改人</th><td>${docType.modifyPerson.userInfo.name}</td></tr>
<tr><th>修改时间</th><td><fmt:formatDate value="${docType.modifyTime}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
