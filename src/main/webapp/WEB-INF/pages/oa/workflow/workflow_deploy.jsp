<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>流程发布</h2>
<form action="${act}_deployProcess.action" method="post" enctype="multipart/form-data">
流程定义压缩包（&lt;key&gt;.zip，内含 &lt;key&gt;.jpdl.xml 与 &lt;key&gt;.png） <input type="file" name="upLoadFiles" accept=".zip"> <button>发布</button></form>
<p><a href="${act}_getProcessList.action">流程列表</a></p>
<table border="1"><tr><th>流程编号</th><th>流程名称</th><th>版本</th><th>发布时间</th><th></th></tr>
<c:forEach items="${wfDefList}" var="d"><tr><td><c:out value="${d.key}"/></td><td><c:out value="${d.name}"/></td><td>${d.version}</td>
<td><fmt:formatDate value="${d.deployTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><c:url var="img" value="${act}_initWorkflowImg.action"><c:param name="processKey" value="${d.key}"/></c:url><a href="${img}">流程图</a>
<form action="${act}_removeProcess.action" method="post" style="display:inline" onsubmit="return confirm('删除该流程的全部版本？')">
<input type="hidden" name="processKey" value="<c:out value="${d.key}"/>"><button>删除</button></form></td></tr></c:forEach>
</table>
</body></html>
