<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>传阅查看</h2>
<c:set var="f" value="docSeeDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>分发时间</th></tr>
<c:forEach items="${docSeeList}" var="s"><c:set var="d" value="${s.docReceive}"/><tr><%@ include file="receiveRows.jsp"%>
<td><fmt:formatDate value="${s.sendTime}" pattern="yyyy-MM-dd HH:mm"/></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
