<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>归档查看</h2>
<c:set var="b" value="${v2 ? 'docReceive' : 'docBackup'}"/>
<form action="${act}_list.action" method="get">
收文日期 <input type="date" name="receiveTimeStart" value="${param.receiveTimeStart}"> 至 <input type="date" name="receiveTimeEnd" value="${param.receiveTimeEnd}">
密级 <select name="secrecyType"><option value="">全部</option><option value="0" ${param.secrecyType == '0' ? 'selected' : ''}>非涉密</option><option value="1" ${param.secrecyType == '1' ? 'selected' : ''}>涉密</option></select>
来文单位 <input name="${b}.issueDepartment" value="<c:out value="${param[b.concat('.issueDepartment')]}"/>">
来文字号 <input name="${b}.issueNo" value="<c:out value="${param[b.concat('.issueNo')]}"/>">
标题 <input name="${b}.docName" value="<c:out value="${param[b.concat('.docName')]}"/>">
类别 <select name="${b}.docType.docTypeId"><option value="">全部</option>
<c:forEach items="${docTypeList}" var="t"><option value="${t.docTypeId}" ${t.docTypeId == param[b.concat('.docType.docTypeId')] ? 'selected' : ''}><c:out value="${t.docTypeName}"/></option></c:forEach></select>
<button>查询</button></form>
<form onsubmit="joinIds(this, 'docIds'); fetch('${act}_doBackUp.action', {method: 'POST', body: new URLSearchParams(new FormData(this)), credentials: 'same-origin'})
 .then(function (r) { return r.json(); }).then(function (j) { alert(j.message); location.reload(); }); return false;"><input type="hidden" name="docIds">
<table border="1"><tr><c:if test="${v2}"><th></th></c:if><%@ include file="receiveHead.jsp"%><th>状态</th></tr>
<c:forEach items="${docBackupList}" var="d"><tr><c:if test="${v2}"><td><input type="checkbox" name="sel" value="${d.docId}"></td></c:if><%@ include file="receiveRows.jsp"%>
<td>${v2 ? statusNames[d.status - 1] : '已归档'}</td></tr></c:forEach>
</table>
<c:if test="${v2}"><button>归档所选</button></c:if></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
