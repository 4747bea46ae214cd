<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>首页</h2>
<h3>收文</h3>
<ul>
<li>收文登记：<a href="${ctx}/oa/documentreceive/docReceive_listMain.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docReceiveVersionTwoAction_list.action">第二版</a></li>
<li>公文类别：<a href="${ctx}/oa/documentreceive/docType_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docTypeVersionTwoAction_list.action">第二版</a></li>
</ul>
</body></html>
