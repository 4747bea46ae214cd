<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文主办</h2>
<c:set var="d" value="${docOrganizer.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docOrganizer.docOrganizerId" value="${docOrganizer.docOrganizerId}">
<p>办理意见<br><textarea name="docOrganizer.docOrganizerSuggest" rows="4" cols="60"></textarea></p>
<button>提交</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
