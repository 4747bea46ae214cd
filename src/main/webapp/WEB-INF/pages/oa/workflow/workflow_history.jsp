<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>签办历史</h2>
<table border="1"><tr><th>步骤</th><th>办理人</th><th>到达时间</th><th>办理时间</th><th>意见</th><th>附件</th></tr>
<c:forEach items="${wfHistList}" var="w"><c:set var="h" value="${w.history}"/>
<tr><td><c:out value="${h.activityName}"/></td><td><c:out value="${h.assigneeMap.userInfo.name}"/></td>
<td><fmt:formatDate value="${h.startTime}" pattern="yyyy-MM-dd HH:mm"/></td><td><fmt:formatDate value="${h.endTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><c:out value="${h.opinionMap.opinion}"/></td>
<td><c:if test="${not empty h.opinionMap.attachId}"><c:url var="att" value="${act}_download.action"><c:param name="attachId" value="${h.opinionMap.attachId}"/></c:url><a href="${att}">下载</a></c:if></td></tr>
</c:forEach>
<c:if test="${empty wfHistList}"><tr><td colspan="6">暂无签办记录</td></tr></c:if>
</table>
</body></html>
