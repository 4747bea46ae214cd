<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>发文拟稿</h2>
<p><a href="${act}_process.action?processDefinitionId=${processDefinitionId}">新建发文</a> | <a href="${act}_audit.action">发文待办</a> | <a href="${act}_publish.action">发文已办</a> | <a href="${act}_help.action">帮助</a></p>
</body></html>
