<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文</h2>
<p><a href="${act}_add.action" target="main">登记收文</a> | <a href="${act}_list.action" target="main">收文列表</a></p>
<iframe name="main" src="${act}_list.action" style="width:100%;height:600px"></iframe>
</body></html>
