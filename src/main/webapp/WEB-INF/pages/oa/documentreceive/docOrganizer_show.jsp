<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文主办</h2>
<c:set var="d" value="${docOrganizer.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>主办人：${docOrganizer.docOrganizerPerson.userInfo.name}　意见：<c:out value="${docOrganizer.docOrganizerSuggest}"/></p>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
