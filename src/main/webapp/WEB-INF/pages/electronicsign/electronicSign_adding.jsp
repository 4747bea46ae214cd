<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<p><c:choose><c:when test="${needReload}"><a href="${act}_detail.action?id=${electronicSign.electronicSignId}">查看签章</a></c:when>
<c:otherwise><a href="${act}_add.action">重新添加</a></c:otherwise></c:choose> <a href="${act}_list.action">返回列表</a></p>
</body></html>
