<%-- The received document d with its attachments; the v1 拟办 and 批示 pages download through their own action. --%>
<c:set var="dl" value="${fn:endsWith(act, '/docReady') || fn:endsWith(act, '/docRead') ? act.concat('_download.action?attachment.attachId=') : ctx.concat('/platform/attachment_download.action?id=')}"/>
<table border="1">
<tr><th>标题</th><td colspan="3"><c:out value="${d.docName}"/></td></tr>
<tr><th>收文编号</th><td><c:out value="${d.docIndex}"/></td><th>收文日期</th><td><fmt:formatDate value="${d.receiveTime}" pattern="yyyy-MM-dd"/></td></tr>
<tr><th>来文单位</th><td><c:out value="${d.issueDepartment}"/></td><th>来文字号</th><td><c:out value="${d.issueNo}"/></td></tr>
<tr><th>类别</th><td><c:out value="${d.docType.docTypeName}"/></td><th>密级</th><td><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><c:if test="${o.code == d.docLevel}">${o.name}</c:if></c:forEach></td></tr>
<tr><th>拟办意见</th><td colspan="3"><c:forEach items="${d.docReadies}" var="r"><c:out value="${r.readyIdea}"/> ${r.readyPerson.userInfo.name}</c:forEach></td></tr>
<tr><th>批示意见</th><td colspan="3"><c:forEach items="${d.docReads}" var="r"><c:if test="${r.readStatus == 2}"><p><c:out value="${r.readSuggest}"/> ${r.readPerson.userInfo.name} <fmt:formatDate value="${r.readTime}" pattern="yyyy-MM-dd"/></p></c:if></c:forEach></td></tr>
<tr><th>附件</th><td colspan="3"><c:forEach items="${attachmentList}" var="a"><a href="${dl}${a.attachId}"><c:out value="${a.attachName}"/></a> </c:forEach></td></tr>
</table>
