<%-- Filter form of the 收文 lists. Set f to the parameter prefix of the DocReceiveDto before including. --%>
<c:set var="levels" value="${dictionary.getOptionList('secrecy_level')}"/>
<form action="${act}_list.action" method="get">
收文日期 <input type="date" name="${f}.receiveTimeStart" value="${param[f.concat('.receiveTimeStart')]}"> 至 <input type="date" name="${f}.receiveTimeEnd" value="${param[f.concat('.receiveTimeEnd')]}">
来文单位 <input name="${f}.docReceive.issueDepartment" value="<c:out value="${param[f.concat('.docReceive.issueDepartment')]}"/>">
来文字号 <input name="${f}.docReceive.issueNo" value="<c:out value="${param[f.concat('.docReceive.issueNo')]}"/>">
标题 <input name="${f}.docReceive.docName" value="<c:out value="${param[f.concat('.docReceive.docName')]}"/>">
类别 <select name="${f}.docReceive.docType.docTypeId"><option value="">全部</option>
<c:forEach items="${docTypeList}" var="t"><option value="${t.docTypeId}" ${t.docTypeId == param[f.concat('.docReceive.docType.docTypeId')] ? 'selected' : ''}><c:out value="${t.docTypeName}"/></option></c:forEach></select>
<button>查询</button></form>
