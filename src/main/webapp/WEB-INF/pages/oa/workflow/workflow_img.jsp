<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>流程图：<c:out value="${processKey}"/></h2>
<p><a href="${act}_getProcessList.action">流程列表</a></p>
<c:url var="img" value="${act}_getWorkflowImg.action"><c:param name="processKey" value="${processKey}"/></c:url>
<img src="${img}" alt="流程图">
</body></html>
