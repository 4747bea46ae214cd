<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：流程记录</h2>
<c:set var="d" value="${oaDocument}"/><%@ include file="issueDocView.jsp"%>
<%@ include file="/WEB-INF/pages/common/flowHistory.jsp"%>
</body></html>
