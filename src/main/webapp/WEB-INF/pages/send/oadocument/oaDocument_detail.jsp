<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<%@ taglib prefix="wf" tagdir="/WEB-INF/tags"%>
<h2><c:out value="${processDefinitionName}"/>：办理详情</h2>
<c:forEach items="${activitys}" var="h">
<h3><c:out value="${h.historyTask.activityName}"/>（<c:forEach items="${people}" var="p"><c:if test="${p.userInfoId == h.historyTask.executor}">${p.name}</c:if></c:forEach>
<fmt:formatDate value="${h.historyTask.endTime}" pattern="yyyy-MM-dd HH:mm"/>）</h3>
<wf:taskForm processDefinitionId="${processDefinitionId}" activity="${h.historyTask.activityName}" businessId="${businessId}" historyId="${h.historyTask.id}"/>
</c:forEach>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
