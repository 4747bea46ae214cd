<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：归档文件</h2>
<c:set var="d" value="${oaDocument}"/><%@ include file="issueDocView.jsp"%>
<p><a href="${act}_findBackupDocList.action">返回</a></p>
</body></html>
