<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>简易发文：分发</h2>
<c:set var="d" value="${oaDocument}"/><%@ include file="issueDocView.jsp"%>
<form action="${act}_sendDoc.action" method="post" onsubmit="joinIds(this, 'readerIds')">
<input type="hidden" name="oaDocument.documentId" value="${d.documentId}"><input type="hidden" name="readerIds">
<p>阅读人：<c:forEach items="${people}" var="u"><label><input type="checkbox" name="sel" value="${u.userInfoId}"
 ${fn:contains(','.concat(readerIds).concat(','), ','.concat(u.userInfoId).concat(',')) ? 'checked' : ''}><c:out value="${u.name}"/></label> </c:forEach></p>
<button>分发</button> <a href="${act}_findSendList.action">返回</a></form>
</body></html>
