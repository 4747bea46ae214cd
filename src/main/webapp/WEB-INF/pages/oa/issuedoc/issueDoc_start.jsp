<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：拟稿</h2>
<p>拟稿人：<c:out value="${createUser.userInfo.name}"/>　单位：<c:out value="${createOrgan.organName}"/></p>
<form action="${act}_startProcess.action" method="post">
<%@ include file="issueDocEdit.jsp"%>
<button>保存并发起流程</button> <a href="${act}_findMyActiveWork.action">我的待办</a></form>
</body></html>
