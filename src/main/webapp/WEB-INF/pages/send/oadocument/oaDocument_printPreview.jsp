<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<c:set var="d" value="${oaDocument}"/>
<c:if test="${empty d}"><p>没有这份发文。</p></c:if>
<c:if test="${not empty d}">
<h2 style="text-align:center">发文稿纸</h2>
<table border="1" cellpadding="6" style="border-collapse:collapse;width:100%">
<tr><th>签发</th><td><c:forEach items="${issueDocumentImageList}" var="i"><c:url var="img" value="oaDocument_downloadImage.action"><c:param name="path" value="${i.image}"/></c:url><img src="${img}" height="60"> ${i.date} </c:forEach></td>
<th>会签</th><td><c:forEach items="${countersignImageList}" var="i"><c:url var="img" value="oaDocument_downloadImage.action"><c:param name="path" value="${i.image}"/></c:url><img src="${img}" height="60"> ${i.date} </c:forEach></td></tr>
<tr><th>文号</th><td><c:out value="${d.documentNo}"/></td><th>密级</th><td><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><c:if test="${o.code == d.secrecyLevel}">${o.name}</c:if></c:forEach></td></tr>
<tr><th>拟稿人</th><td>${d.createUser.userInfo.name}</td><th>拟稿单位</th><td>${d.createDepartment.departmentName}</td></tr>
<tr><th>标题</th><td colspan="3"><c:out value="${d.title}"/></td></tr>
<tr><th>发往</th><td colspan="3"><c:forEach items="${sendWhereList}" var="s"><c:out value="${s}"/> </c:forEach></td></tr>
<tr><th>正文</th><td colspan="3"><c:out value="${d.content}"/></td></tr>
</table>
<p><button onclick="window.print()">打印</button></p></c:if>
</body></html>
