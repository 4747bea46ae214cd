<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文登记</h2>
<c:set var="f" value="docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<p><a href="${act}_add.action">登记收文</a></p>
<form action="${act}_delete.action" method="post" onsubmit="joinIds(this, 'deleteIds')"><input type="hidden" name="deleteIds">
<table border="1"><tr><th></th><%@ include file="receiveHead.jsp"%><th>密级</th><th>紧急程度</th><th>状态</th><th></th></tr>
<c:forEach items="${docReceiveList}" var="d"><tr><td><input type="checkbox" name="sel" value="${d.docId}"></td>
<td><c:out value="${d.docIndex}"/></td><td><c:out value="${d.docName}"/></td><td><c:out value="${d.issueDepartment}"/></td><td><c:out value="${d.issueNo}"/></td>
<td><c:out value="${d.docType.docTypeName}"/></td><td><fmt:formatDate value="${d.receiveTime}" pattern="yyyy-MM-dd"/></td>
<td><c:forEach items="${levels}" var="o"><c:if test="${o.code == d.docLevel}">${o.name}</c:if></c:forEach></td>
<td><c:forEach items="${dictionary.getOptionList('urgency')}" var="o"><c:if test="${o.code == d.urgency}">${o.name}</c:if></c:forEach></td>
<td>${statusNames[d.status - 1]}</td>
<td><a href="${act}_detail.action?id=${d.docId}">查看</a> <a href="${act}_edit.action?id=${d.docId}">修改</a>
<a href="${act}_wordExport.action?docReceive.docId=${d.docId}">导出处理笺</a></td></tr></c:forEach>
</table>
<button>删除所选</button></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
