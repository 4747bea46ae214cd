<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<p><c:if test="${not needReload}"><a href="${act}_editPassWord.action?id=${id}">重新修改</a></c:if> <a href="${act}_list.action">返回列表</a></p>
</body></html>
