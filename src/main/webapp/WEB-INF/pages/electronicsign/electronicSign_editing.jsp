<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<p><a href="${act}_detail.action?id=${id}">查看签章</a> <a href="${act}_list.action">返回列表</a></p>
</body></html>
