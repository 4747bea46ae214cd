<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>更换签章图片</h2>
<form action="${act}_editing.action" method="post"><input type="hidden" name="electronicSignId" value="${electronicSign.electronicSignId}">
<p>使用人 <c:out value="${electronicSign.userId.userInfo.name}"/></p>
<c:if test="${not empty attachmentList}"><p>现用图片 <img src="${act}_getWorkflowImg.action?electronicSign.electronicSignId=${electronicSign.electronicSignId}" alt="签章图片"></p></c:if>
<p>新图片 <input type="file" accept="image/*" onchange="uploadAttach(this)"></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
