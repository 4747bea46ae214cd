<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>公文查询</h2>
<c:set var="f" value="docWatchDto.docReceiveDto"/><%@ include file="receiveFilter.jsp"%>
<%-- 第一版的归档在这里选择收文。 --%>
<form action="${ctx}/oa/documentreceive/docBackup_doBackUp.action" method="post" onsubmit="joinIds(this, 'docIds')"><input type="hidden" name="docIds">
<table border="1"><tr><c:if test="${!v2}"><th></th></c:if><%@ include file="receiveHead.jsp"%><th>状态</th></tr>
<c:forEach items="${docWatchList}" var="d"><tr><c:if test="${!v2}"><td><input type="checkbox" name="sel" value="${d.docId}"></td></c:if><%@ include file="receiveRows.jsp"%>
<td>${statusNames[d.status - 1]}</td></tr></c:forEach>
</table>
<c:if test="${!v2}"><button>归档所选</button></c:if></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
