<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易收文：登记</h2>
<form action="${act}_startProcess.action" method="post" enctype="multipart/form-data">
<%@ include file="receiveDocEdit.jsp"%>
<p>附件 <input type="file" name="upLoadFiles" multiple></p>
<button>保存并发起流程</button> <a href="${act}_findMyActiveWork.action">我的待办</a></form>
</body></html>
