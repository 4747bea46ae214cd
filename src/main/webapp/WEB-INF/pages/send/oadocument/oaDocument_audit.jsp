<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>发文待办</h2>
<p><a href="${act}_apply.action">发文拟稿</a> | <a href="${act}_publish.action">发文已办</a></p>
<c:set var="yiban" value="${false}"/><%@ include file="sendFilter.jsp"%>
<table border="1"><tr><th>标题</th><th>当前步骤</th><th>拟稿人</th><th>拟稿时间</th><th></th></tr>
<c:forEach items="${list}" var="r"><c:set var="q" value="processInstanceId=${r.instanceId}&processDefinitionId=${r.definitionId}&activityName=${r.activityName}"/><tr>
<td><c:out value="${r.title}"/></td><td><c:out value="${r.activityName}"/></td><td><c:out value="${r.createUser}"/></td><td><fmt:formatDate value="${r.createTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><a href="${act}_process.action?${q}">办理</a> <a href="${act}_detail.action?${q}&cmd=daiban">详情</a>
<a href="${act}_image.action?processDefinitionId=${r.definitionId}&documentId=${r.businessId}">流程图</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
