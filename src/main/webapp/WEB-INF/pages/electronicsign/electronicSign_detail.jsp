<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>电子签章</h2>
<p>使用人 <c:out value="${electronicSign.userId.userInfo.name}"/></p>
<p>创建人 <c:out value="${electronicSign.createPerson.userInfo.name}"/> <fmt:formatDate value="${electronicSign.createTime}" pattern="yyyy-MM-dd HH:mm"/></p>
<c:if test="${not empty electronicSign.modifyTime}"><p>修改人 <c:out value="${electronicSign.modifyPerson.userInfo.name}"/> <fmt:formatDate value="${electronicSign.modifyTime}" pattern="yyyy-MM-dd HH:mm"/></p></c:if>
<c:if test="${not empty attachmentList}"><p><img src="${act}_getWorkflowImg.action?electronicSign.electronicSignId=${electronicSign.electronicSignId}" alt="签章图片"></p></c:if>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
