<%-- Page links of the list on this page; each keeps the request's other parameters. --%>
<c:if test="${pageSortModel.pageCount > 1}">
<c:set var="pageParam" value="${pageSortModel.tableId}_p"/>
<p>共 ${pageSortModel.total} 条，页：
<c:forEach begin="1" end="${pageSortModel.pageCount}" var="i">
<c:choose><c:when test="${i == pageSortModel.page}">${i}</c:when><c:otherwise>
<c:url var="pageUrl" value="${requestScope['javax.servlet.forward.servlet_path']}">
<c:forEach items="${paramValues}" var="p"><c:if test="${p.key != pageParam}"><c:forEach items="${p.value}" var="v"><c:param name="${p.key}" value="${v}"/></c:forEach></c:if></c:forEach>
<c:param name="${pageParam}" value="${i}"/></c:url><a href="${pageUrl}">${i}</a></c:otherwise></c:choose>
</c:forEach></p>
</c:if>
