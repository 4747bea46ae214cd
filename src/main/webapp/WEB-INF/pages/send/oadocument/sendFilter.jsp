<%-- Filters of the 发文 lists; the 已办 list also filters by step and handling date. --%>
<form action="${act}_${yiban ? 'publish' : 'audit'}.action" method="get">
拟稿日期 <input type="date" name="beginDate" value="${beginDate}"> 至 <input type="date" name="endDate" value="${endDate}">
<c:if test="${yiban}">办理日期 <input type="date" name="ybeginDate" value="${ybeginDate}"> 至 <input type="date" name="yendDate" value="${yendDate}">
步骤 <input name="sendDocuemntDto.activityName" value="<c:out value="${param['sendDocuemntDto.activityName']}"/>" size="8"></c:if>
标题 <input name="sendDocuemntDto.title" value="<c:out value="${param['sendDocuemntDto.title']}"/>">
密级 <select name="sendDocuemntDto.secrecyLevel"><option value="">全部</option><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o">
<option value="${o.code}" ${param['sendDocuemntDto.secrecyLevel'] == o.code ? 'selected' : ''}>${o.name}</option></c:forEach></select>
拟稿人 <input name="sendDocuemntDto.createUser.userInfo.name" value="<c:out value="${param['sendDocuemntDto.createUser.userInfo.name']}"/>" size="6">
<button>查询</button></form>
