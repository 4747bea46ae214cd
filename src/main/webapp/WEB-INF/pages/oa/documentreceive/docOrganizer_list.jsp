<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文主办</h2>
<c:set var="f" value="docOrganizerDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>状态</th><th></th></tr>
<c:forEach items="${docOrganizerList}" var="r"><c:set var="d" value="${r.docReceive}"/><tr><%@ include file="receiveRows.jsp"%>
<td>${r.docOrganizerStatus == 1 ? '待办' : '已办'}</td>
<td><c:if test="${r.docOrganizerStatus == 1}"><a href="${act}_edit.action?id=${r.docOrganizerId}">主办</a></c:if> <a href="${act}_show.action?id=${r.docOrganizerId}">查看</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
