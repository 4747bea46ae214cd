<%-- The documents in rows, each linked to method go (labelled goName) with its busiid; with m set, a search form for method m first. --%>
<c:if test="${not empty m}"><form action="${act}_${m}.action">标题 <input name="oaDocument.title" value="<c:out value="${param['oaDocument.title']}"/>">
拟稿日期 <input type="date" name="createTimeStart" value="${param.createTimeStart}"> 至 <input type="date" name="createTimeEnd" value="${param.createTimeEnd}"> <button>查询</button></form></c:if>
<table border="1"><tr><th>标题</th><th>文号</th><th>发往</th><th>拟稿人</th><th>拟稿日期</th><th>状态</th><th></th></tr>
<c:forEach items="${rows}" var="d"><tr><td><c:out value="${d.title}"/></td><td><c:out value="${d.documentNo}"/></td><td><c:out value="${d.sendWhere}"/></td>
<td><c:out value="${d.createUser.userInfo.name}"/></td><td><fmt:formatDate value="${d.createTime}" pattern="yyyy-MM-dd"/></td>
<td>${d.status == 'ISSUED' ? '已分发' : d.status == 'BACKUP' ? '已归档' : ''} ${d.readStatus == 'ISREAD' ? '已读' : d.readStatus == 'NOTREAD' ? '未读' : ''}</td>
<td><a href="${act}_${go}.action?busiid=${d.documentId}">${goName}</a></td></tr></c:forEach>
<c:if test="${empty rows}"><tr><td colspan="7">暂无</td></tr></c:if>
</table>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
