<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>Word 文档</h2>
${docView}
<c:url var="saved" value="${act}_showWord.action"><c:param name="oaDocument.attachId" value="/doc/flow/${userUUID}"/><c:param name="userUUID" value="${userUUID}"/></c:url>
<p>文档编号 <c:out value="${userUUID}"/>：<a href="${saved}">查看已保存的文档</a> | <a href="${fn:replace(saved, '_showWord', '_editWord')}">编辑已保存的文档</a></p>
</body></html>
