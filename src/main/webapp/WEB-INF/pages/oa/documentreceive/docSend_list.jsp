<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文分发</h2>
<c:set var="f" value="docSendDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<table border="1"><tr><%@ include file="receiveHead.jsp"%><th>状态</th><th></th></tr>
<c:forEach items="${docReceiveList}" var="d"><tr><%@ include file="receiveRows.jsp"%><td>${statusNames[d.status - 1]}</td>
<td><a href="${act}_add.action?id=${d.docId}">分发传阅</a> <a href="${act}_disposeAdd.action?id=${d.docId}">分发办理</a></td></tr></c:forEach>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
