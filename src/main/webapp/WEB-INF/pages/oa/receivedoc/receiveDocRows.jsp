<%-- The received documents in rows, each linked to method go (labelled goName) with its busiid; with m set, a search form for method m first. --%>
<c:if test="${not empty m}"><form action="${act}_${m}.action">标题 <input name="oaReceiveDocument.fileTitle" value="<c:out value="${param['oaReceiveDocument.fileTitle']}"/>">
收文时间 <input type="date" name="createTimeStart" value="${param.createTimeStart}"> 至 <input type="date" name="createTimeEnd" value="${param.createTimeEnd}"> <button>查询</button></form></c:if>
<table border="1"><tr><th>收文编号</th><th>收文标题</th><th>来文机关</th><th>来文字号</th><th>类别</th><th>收文时间</th><th>状态</th><th></th></tr>
<c:forEach items="${rows}" var="d"><tr><td><c:out value="${d.documentNo}"/></td><td><c:out value="${d.fileTitle}"/></td><td><c:out value="${d.sendOrgan}"/></td>
<td><c:out value="${d.sendFileNo}"/></td><td><c:out value="${d.documentType.typeName}"/></td><td><fmt:formatDate value="${d.receiveTime}" pattern="yyyy-MM-dd"/></td>
<td>${d.status == 'ACTIVE' ? '办理中' : d.status == 'FINISHED' ? '已办结' : d.status == 'ISSUED' ? '已分发' : d.status == 'BACKUP' ? '已归档' : ''}</td>
<td><a href="${act}_${go}.action?busiid=${d.receiveDocumentId}">${goName}</a></td></tr></c:forEach>
<c:if test="${empty rows}"><tr><td colspan="8">暂无</td></tr></c:if>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
