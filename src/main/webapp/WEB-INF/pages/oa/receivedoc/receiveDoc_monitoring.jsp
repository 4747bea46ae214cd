<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：流程记录</h2>
<c:set var="d" value="${oaReceiveDocument}"/><%@ include file="receiveDocView.jsp"%>
<%@ include file="/WEB-INF/pages/common/flowHistory.jsp"%>
</body></html>
