<%-- The editable fields of the received document d (unset at registration, where documentNo and today are
     proposed); the process form posts them all back. --%>
<table>
<tr><th>收文标题</th><td><input name="oaReceiveDocument.fileTitle" value="<c:out value="${d.fileTitle}"/>" required size="60"></td></tr>
<tr><th>收文编号</th><td><input name="oaReceiveDocument.documentNo" value="<c:out value="${empty d ? documentNo : d.documentNo}"/>" required pattern="[0-9]{5,9}"></td></tr>
<tr><th>来文机关</th><td><input name="oaReceiveDocument.sendOrgan" value="<c:out value="${d.sendOrgan}"/>"></td></tr>
<tr><th>来文字号</th><td><input name="oaReceiveDocument.sendFileNo" value="<c:out value="${d.sendFileNo}"/>"></td></tr>
<tr><th>类别</th><td><select name="oaReceiveDocument.documentTypeId" required><c:forEach items="${docTypeList}" var="t"><option value="${t.documentTypeId}" ${t.documentTypeId == d.documentTypeId ? 'selected' : ''}><c:out value="${t.typeName}"/></option></c:forEach></select></td></tr>
<tr><th>密级</th><td><select name="oaReceiveDocument.secrecyLevel"><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><option value="${o.code}" ${o.code == d.secrecyLevel ? 'selected' : ''}>${o.name}</option></c:forEach></select></td></tr>
<tr><th>收文时间</th><td><input type="date" name="oaReceiveDocument.receiveTime" value="<fmt:formatDate value="${empty d ? today : d.receiveTime}" pattern="yyyy-MM-dd"/>" required></td></tr>
<tr><th>摘要</th><td><textarea name="oaReceiveDocument.opinion" rows="6" cols="60"><c:out value="${d.opinion}"/></textarea></td></tr>
</table>
<input type="hidden" name="oaReceiveDocument.processUserId" value="${empty d ? sessionScope['com.dalvelia.permission.login.LoginInfo'].userId : d.processUserId}">
