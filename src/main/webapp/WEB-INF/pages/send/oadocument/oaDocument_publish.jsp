<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>发文已办</h2>
<p><a href="${act}_apply.action">发文拟稿</a> | <a href="${act}_audit.action">发文待办</a></p>
<c:set var="yiban" value="${true}"/><%@ include file="sendFilter.jsp"%>
<table border="1"><tr><th>标题</th><th>我办理的步骤</th><th>办理时间</th><th>拟稿人</th><th>流程状态</th><th></th></tr>
<c:forEach items="${list}" var="r"><tr>
<td><c:out value="${r.title}"/></td><td><c:out value="${r.activityName}"/></td><td><fmt:formatDate value="${r.endTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><c:out value="${r.createUser}"/></td><td>${r.status == 'ended' ? '已结束' : '办理中'}</td>
<td><a href="${act}_detail.action?processInstanceId=${r.instanceId}&processDefinitionId=${r.definitionId}&activityName=${r.activityName}&documentId=${r.documentId}&cmd=yiban">详情</a>
<a href="${act}_image.action?processDefinitionId=${r.definitionId}&documentId=${r.businessId}">流程图</a>
<a href="${act}_printPreview.action?documentId=${r.documentId}" target="_blank">打印预览</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
