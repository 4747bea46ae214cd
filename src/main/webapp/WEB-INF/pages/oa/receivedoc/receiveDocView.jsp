<%-- The received document d, read-only. --%>
<table border="1">
<tr><th>收文标题</th><td colspan="3"><c:out value="${d.fileTitle}"/></td></tr>
<tr><th>收文编号</th><td><c:out value="${d.documentNo}"/></td><th>收文时间</th><td><fmt:formatDate value="${d.receiveTime}" pattern="yyyy-MM-dd"/></td></tr>
<tr><th>来文机关</th><td><c:out value="${d.sendOrgan}"/></td><th>来文字号</th><td><c:out value="${d.sendFileNo}"/></td></tr>
<tr><th>类别</th><td><c:out value="${d.documentType.typeName}"/></td><th>密级</th><td><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><c:if test="${o.code == d.secrecyLevel}">${o.name}</c:if></c:forEach></td></tr>
<tr><th>摘要</th><td colspan="3" style="white-space:pre-wrap"><c:out value="${d.opinion}"/></td></tr>
</table>
