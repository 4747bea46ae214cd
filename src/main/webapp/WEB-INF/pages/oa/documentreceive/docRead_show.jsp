<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文批示</h2>
<c:set var="d" value="${docRead.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>批示人：${docRead.readPerson.userInfo.name}　意见：<c:out value="${docRead.readSuggest}"/></p>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
