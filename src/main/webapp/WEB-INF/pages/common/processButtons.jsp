<%-- Submit forward (only when the next step is a task or a decision), back, or end the flow. --%>
<c:if test="${activityType == 'task' or activityType == 'decision'}"><button>提交</button></c:if>
<button formaction="${act}_submitBack.action">退回</button>
<button formaction="${act}_submitEnd.action" formnovalidate>办结</button>
