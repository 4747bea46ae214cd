<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文详情</h2>
<table border="1">
<tr><th>标题</th><td><c:out value="${docReceive.docName}"/></td><th>收文编号</th><td><c:out value="${docReceive.docIndex}"/></td></tr>
<tr><th>来文单位</th><td><c:out value="${docReceive.issueDepartment}"/></td><th>来文字号</th><td><c:out value="${docReceive.issueNo}"/></td></tr>
<tr><th>类别</th><td><c:out value="${docReceive.docType.docTypeName}"/></td><th>收文日期</th><td><fmt:formatDate value="${docReceive.receiveTime}" pattern="yyyy-MM-dd"/></td></tr>
<tr><th>密级</th><td><c:forEach items="${dictionary.getOptionList('secrecy_level')}" var="o"><c:if test="${o.code == docReceive.docLevel}">${o.name}</c:if></c:forEach></td>
<th>紧急程度</th><td><c:forEach items="${dictionary.getOptionList('urgency')}" var="o"><c:if test="${o.code == docReceive.urgency}">${o.name}</c:if></c:forEach></td></tr>
<tr><th>拟办人</th><td>${docReady.readyPerson.userInfo.name}</td><th>拟办意见</th><td><c:out value="${docReady.readyIdea}"/></td></tr>
<tr><th>已批示</th><td>${docReadNum} 人</td><th>已办理</th><td>${docDisposeNum} 人</td></tr>
<tr><th>备注</th><td colspan="3"><c:out value="${docReceive.result}"/></td></tr>
<tr><th>附件</th><td colspan="3"><%@ include file="/WEB-INF/pages/common/attachments.jsp"%></td></tr>
</table>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
