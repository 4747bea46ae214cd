<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文办理</h2>
<c:set var="f" value="docDisposeDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>状态</th><th></th></tr>
<c:forEach items="${docDisposeList}" var="r"><c:set var="d" value="${r.docReceive}"/><tr><%@ include file="receiveRows.jsp"%>
<td>${r.disposeStatus == 1 ? '待办理' : '已办理'}</td>
<td><c:if test="${r.disposeStatus == 1}"><a href="${act}_edit.action?id=${r.docDisposeId}">办理</a></c:if></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
