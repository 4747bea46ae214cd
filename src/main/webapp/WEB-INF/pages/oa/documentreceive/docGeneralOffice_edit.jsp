<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文总办</h2>
<c:set var="d" value="${docGeneralOffice.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docGeneralOffice.docGeneralOfficeId" value="${docGeneralOffice.docGeneralOfficeId}">
<input type="hidden" name="typeString" value="4">
<p>总办意见<br><textarea name="docGeneralOffice.docGeneralOfficeSuggest" rows="4" cols="60"></textarea></p>
<p>主办人 <select name="readPersonIds" multiple><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<button>送主办</button> <button name="jieshuliucheng" value="jiueshu">结束流程</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
