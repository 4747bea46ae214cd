<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文总办</h2>
<c:set var="d" value="${docGeneralOffice.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>总办人：${docGeneralOffice.docGeneralOfficePerson.userInfo.name}　意见：<c:out value="${docGeneralOffice.docGeneralOfficeSuggest}"/></p>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
