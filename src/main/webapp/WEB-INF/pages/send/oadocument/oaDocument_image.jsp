<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>发文流程图</h2>
<%-- Boxes over the diagram: green for the steps done, red for the current one. --%>
<div style="position:relative;display:inline-block">
<img src="${ctx}/oa/workflow/workflow_getWorkflowImg.action?processKey=oa-issued-document" alt="流程图">
<c:forEach items="${doneCoordinates}" var="b"><div style="position:absolute;left:${b.x}px;top:${b.y}px;width:${b.width}px;height:${b.height}px;border:3px solid green"></div></c:forEach>
<c:if test="${not empty currentCoordinates}"><div style="position:absolute;left:${currentCoordinates.x}px;top:${currentCoordinates.y}px;width:${currentCoordinates.width}px;height:${currentCoordinates.height}px;border:3px solid red"></div></c:if>
</div>
<table border="1"><tr><th>步骤</th><th>办理人</th><th>办理时间</th><th>结果</th></tr>
<c:forEach items="${SendDocuemntDtoList}" var="s"><tr><td><c:out value="${s.activityName}"/></td><td><c:out value="${s.executorName}"/></td>
<td><fmt:formatDate value="${s.endTime}" pattern="yyyy-MM-dd HH:mm"/></td><td>${empty s.endTime ? '办理中' : s.processStatus == 'back' ? '退回' : '完成'}</td></tr></c:forEach>
</table>
</body></html>
