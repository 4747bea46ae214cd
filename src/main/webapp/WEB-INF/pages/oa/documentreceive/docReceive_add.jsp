<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<%-- Registration form; the edit page includes it with docReceive and docReady set. --%>
<c:set var="p" value="docReceiveDto.docReceive"/>
<h2>${empty docReceive ? '登记收文' : '修改收文'}</h2>
<form action="${act}_${empty docReceive ? 'adding' : 'editing'}.action" method="post">
<c:if test="${not empty docReceive}"><input type="hidden" name="${p}.docId" value="${docReceive.docId}"></c:if>
<c:if test="${empty docReceive}"><p>登记单位：<c:out value="${organName}"/>　登记日期：<fmt:formatDate value="${today}" pattern="yyyy-MM-dd"/></p></c:if>
<table>
<tr><th>标题</th><td><input name="${p}.docName" value="<c:out value="${docReceive.docName}"/>" required size="60"></td></tr>
<tr><th>来文单位</th><td><input name="${p}.issueDepartment" value="<c:out value="${docReceive.issueDepartment}"/>"></td></tr>
<tr><th>来文字号</th><td><input name="${p}.issueNo" value="<c:out value="${docReceive.issueNo}"/>"></td></tr>
<tr><th>收文编号</th><td><input name="${p}.docIndex" id="docIndex" value="<c:out value="${docReceive.docIndex}"/>" required>
<button type="button" onclick="fetch('${act}_checkNumber.action?docIndex=' + encodeURIComponent(document.getElementById('docIndex').value), {credentials: 'same-origin'})
 .then(function (r) { return r.json(); }).then(function (j) { document.getElementById('checked').textContent = j.message == 'true' ? '编号可用' : '编号已被使用'; })">检查编号</button> <span id="checked"></span></td></tr>
<tr><th>类别</th><td><select name="${p}.docType.docTypeId"><c:forEach items="${docTypeList}" var="t"><option value="${t.docTypeId}" ${t.docTypeId == docReceive.docType.docTypeId ? 'selected' : ''}><c:out value="${t.docTypeName}"/></option></c:forEach></select></td></tr>
<tr><th>密级</th><td><select name="${p}.docLevel"><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><option value="${o.code}" ${o.code == docReceive.docLevel ? 'selected' : ''}>${o.name}</option></c:forEach></select></td></tr>
<tr><th>紧急程度</th><td><select name="${p}.urgency"><c:forEach items="${dictionary.getOptionList('urgency')}" var="o"><option value="${o.code}" ${o.code == docReceive.urgency ? 'selected' : ''}>${o.name}</option></c:forEach></select></td></tr>
<tr><th>处理方式</th><td><label><input type="radio" name="${p}.disposeWay" value="0" ${docReceive.disposeWay == 1 ? '' : 'checked'}>送拟办</label>
<label><input type="radio" name="${p}.disposeWay" value="1" ${docReceive.disposeWay == 1 ? 'checked' : ''}>无需办理</label></td></tr>
<tr><th>拟办人</th><td><select name="docReceiveDto.docReady.readyPerson.userId"><option value="">请选择</option>
<c:forEach items="${people}" var="u"><option value="${u.userInfoId}" ${u.userInfoId == docReady.readyPerson.userId ? 'selected' : ''}><c:out value="${u.name}"/></option></c:forEach></select></td></tr>
<tr><th>备注</th><td><textarea name="${p}.result" cols="60"><c:out value="${docReceive.result}"/></textarea></td></tr>
<tr><th>附件</th><td><%@ include file="/WEB-INF/pages/common/attachments.jsp"%> <input type="file" multiple onchange="uploadAttach(this)"></td></tr>
</table>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
