<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文拟办</h2>
<c:set var="f" value="docReadyDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>状态</th><th></th></tr>
<c:forEach items="${docReadyList}" var="r"><c:set var="d" value="${r.docReceive}"/><tr><%@ include file="receiveRows.jsp"%>
<td>${r.readyStatus == 1 ? '待拟办' : '已拟办'}</td>
<td><c:if test="${r.readyStatus == 1}"><a href="${act}_edit.action?id=${r.docReadyId}">拟办</a></c:if> <a href="${act}_show.action?id=${r.docReadyId}">查看</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
