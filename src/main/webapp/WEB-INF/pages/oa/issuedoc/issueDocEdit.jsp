<%-- The editable fields of oaDocument (blank when drafting); the process form posts them all back. --%>
<jsp:useBean id="now" class="java.util.Date"/><c:set var="d" value="${oaDocument}"/>
<table>
<tr><th>标题</th><td><input name="oaDocument.title" value="<c:out value="${d.title}"/>" required size="60"></td></tr>
<tr><th>文号</th><td><input name="oaDocument.documentNo" value="<c:out value="${d.documentNo}"/>"></td></tr>
<tr><th>密级</th><td><select name="oaDocument.secrecyLevel"><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><option value="${o.code}" ${o.code == d.secrecyLevel ? 'selected' : ''}>${o.name}</option></c:forEach></select></td></tr>
<tr><th>发往</th><td><input name="oaDocument.sendWhere" value="<c:out value="${d.sendWhere}"/>" size="60"> 多个单位以逗号分隔</td></tr>
<tr><th>拟稿日期</th><td><input type="date" name="oaDocument.createTime" value="<fmt:formatDate value="${empty d.createTime ? now : d.createTime}" pattern="yyyy-MM-dd"/>" required></td></tr>
<tr><th>正文</th><td><textarea name="oaDocument.content" rows="8" cols="60"><c:out value="${d.content}"/></textarea></td></tr>
</table>
