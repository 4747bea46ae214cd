<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文批示</h2>
<c:set var="f" value="docReadDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>状态</th><th></th></tr>
<c:forEach items="${docReadList}" var="r"><c:set var="d" value="${r.docReceive}"/><tr><%@ include file="receiveRows.jsp"%>
<td>${r.readStatus == 1 ? '待批示' : '已批示'}</td>
<td><c:if test="${r.readStatus == 1}"><a href="${act}_edit.action?id=${r.docReadId}">批示</a></c:if> <a href="${act}_show.action?id=${r.docReadId}">查看</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
