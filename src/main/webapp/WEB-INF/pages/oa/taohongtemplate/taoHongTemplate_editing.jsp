<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<p><a href="${act}_list.action">返回列表</a></p>
</body></html>
