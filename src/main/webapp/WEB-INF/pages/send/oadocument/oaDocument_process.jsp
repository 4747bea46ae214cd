<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<%@ taglib prefix="wf" tagdir="/WEB-INF/tags"%>
<%-- The task page: the form of the current step and the commands the action allows on it. --%>
<script>/* Stamps the signed-in user's seal into the seal field of the form when the password is right. */
function stamp(field) {
  var h = document.getElementById('taskForm').elements[field];
  fetch('${act}_signature.action?password=' + encodeURIComponent(document.getElementById('sealPassword').value), { credentials: 'same-origin' })
    .then(function (r) { return r.json(); }).then(function (j) {
      if (!j.pic) { alert('签章密码不正确'); return; }
      h.value = (h.value ? h.value + ',' : '') + j.pic + '=' + new Date().toISOString().substring(0, 10);
      var img = document.createElement('img'); img.height = 60; img.src = '${act}_downloadImage.action?path=' + encodeURIComponent(j.pic);
      h.parentNode.appendChild(img);
    });
}</script>
<h2><c:out value="${processDefinitionName}"/>：${empty activity ? '' : activity.activity.name}</h2>
<c:if test="${not empty activity}">
<form id="taskForm" action="${act}_processing.action" method="post">
<input type="hidden" name="formResourceName" value="${activity.activity.form}">
<input type="hidden" name="processDefinitionId" value="${processDefinitionId}">
<input type="hidden" name="processInstanceId" value="${processInstanceId}">
<input type="hidden" name="activityHistoryId" value="${activityHistoryId}">
<c:if test="${not empty businessId}"><input type="hidden" name="businessId" value="${businessId}"></c:if>
<wf:taskForm processDefinitionId="${processDefinitionId}" activity="${activity.activity.name}" businessId="${businessId}" instanceKey="${instanceKey}"/>
<c:if test="${not empty transitions}"><p>下一步 <select name="targetActivity"><option value="">按流程</option>
<c:forEach items="${transitions}" var="t"><option value="${t.name}"><c:out value="${t.name}"/></option></c:forEach></select>
办理人 <input name="oaDocument.deputyDirector" id="deputyDirector" size="8"> <a href="${act}_selectDeputyDirector.action" target="_blank">选择副局长</a></p></c:if>
<c:if test="${btnBack and not empty activitys}"><p>退回到 <select name="backTarget"><c:forEach items="${activitys}" var="h">
<option value="${h.historyTask.activityName}"><c:out value="${h.historyTask.activityName}"/></option></c:forEach></select></p></c:if>
<p><c:if test="${btnStart}"><button name="command" value="start">提交</button></c:if>
<c:if test="${btnForward}"><button name="command" value="forward">提交下一步</button></c:if>
<c:if test="${btnBack}"><button name="command" value="back">退回上一步</button></c:if>
<c:if test="${btnBackStarter}"><button name="command" value="backStarter">退回拟稿人</button></c:if>
<c:if test="${btnReject}"><button name="command" value="reject" onclick="return confirm('驳回后流程结束，确定吗？')">驳回</button></c:if>
<a href="${act}_audit.action">返回</a></p>
</form></c:if>
</body></html>
