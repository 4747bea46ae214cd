<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文拟办</h2>
<c:set var="d" value="${docReady.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<p>拟办人：${docReady.readyPerson.userInfo.name}　拟办时间：<fmt:formatDate value="${docReady.readyTime}" pattern="yyyy-MM-dd HH:mm"/></p>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
