<%-- The document d, read-only. --%>
<table border="1">
<tr><th>标题</th><td colspan="3"><c:out value="${d.title}"/></td></tr>
<tr><th>文号</th><td><c:out value="${d.documentNo}"/></td><th>密级</th><td><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><c:if test="${o.code == d.secrecyLevel}">${o.name}</c:if></c:forEach></td></tr>
<tr><th>拟稿人</th><td><c:out value="${d.createUser.userInfo.name}"/></td><th>拟稿日期</th><td><fmt:formatDate value="${d.createTime}" pattern="yyyy-MM-dd"/></td></tr>
<tr><th>发往</th><td colspan="3"><c:forEach items="${empty sendWhereList ? fn:split(d.sendWhere, ',') : sendWhereList}" var="w"><c:out value="${w}"/> </c:forEach></td></tr>
<c:if test="${not empty issueDocumentImageList or not empty countersignImageList}"><tr><th>签发</th><td><c:forEach items="${issueDocumentImageList}" var="i"><c:out value="${i.image} ${i.date}"/> </c:forEach></td>
<th>会签</th><td><c:forEach items="${countersignImageList}" var="i"><c:out value="${i.image} ${i.date}"/> </c:forEach></td></tr></c:if>
<tr><th>正文</th><td colspan="3" style="white-space:pre-wrap"><c:out value="${d.content}"/></td></tr>
</table>
