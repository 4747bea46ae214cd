<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>流程列表</h2>
<p><a href="${act}_initDeployPage.action">流程发布</a></p>
<table border="1"><tr><th>流程编号</th><th>流程名称</th><th>版本</th><th>发布时间</th><th></th></tr>
<c:forEach items="${wfDefList}" var="d"><tr><td><c:out value="${d.key}"/></td><td><c:out value="${d.name}"/></td><td>${d.version}</td>
<td><fmt:formatDate value="${d.deployTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><c:url var="img" value="${act}_initWorkflowImg.action"><c:param name="processKey" value="${d.key}"/></c:url><a href="${img}">流程图</a></td></tr></c:forEach>
</table>
</body></html>
