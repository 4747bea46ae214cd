<%-- The step's choices of the 简易发文/简易收文 process forms, opening a table the page closes: the branch
     (forwardCondList, backCondList when the transition leads to a decision), the next handler, the attachments. --%>
<table>
<c:if test="${not empty forwardCondList}"><tr><th>提交走向</th><td><select name="forwardCondition"><c:forEach items="${forwardCondList}" var="t"><option><c:out value="${t}"/></option></c:forEach></select></td></tr></c:if>
<c:if test="${not empty backCondList}"><tr><th>退回走向</th><td><select name="backCondition"><c:forEach items="${backCondList}" var="t"><option><c:out value="${t}"/></option></c:forEach></select></td></tr></c:if>
<tr><th>下一步办理人</th><td><select name="processorId" required><option value="">请选择</option><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></td></tr>
<tr><th>附件</th><td><%@ include file="/WEB-INF/pages/common/attachments.jsp"%> <input type="file" name="upLoadFiles" multiple></td></tr>
