<%-- The handled steps in wfHistList (the suite's WorkflowHistory records); a handler's User id is also his UserInfo id. --%>
<h3>办理记录</h3>
<table border="1"><tr><th>步骤</th><th>办理人</th><th>到达时间</th><th>办理时间</th></tr>
<c:forEach items="${wfHistList}" var="w"><c:set var="h" value="${w.history}"/>
<tr><td><c:out value="${h.activityName}"/></td><td><c:forEach items="${people}" var="u"><c:if test="${u.userInfoId == h.assigneeId}"><c:out value="${u.name}"/></c:if></c:forEach></td>
<td><fmt:formatDate value="${h.startTime}" pattern="yyyy-MM-dd HH:mm"/></td><td><fmt:formatDate value="${h.endTime}" pattern="yyyy-MM-dd HH:mm"/></td></tr></c:forEach>
<c:if test="${empty wfHistList}"><tr><td colspan="4">暂无</td></tr></c:if>
</table>
