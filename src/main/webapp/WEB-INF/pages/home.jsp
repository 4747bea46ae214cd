<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>首页</h2>
<h3>收文</h3>
<ul>
<li>公文类别：<a href="${ctx}/oa/documentreceive/docType_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docTypeVersionTwoAction_list.action">第二版</a></li>
</ul>
<h3>流程管理</h3>
<ul>
<li><a href="${ctx}/oa/workflow/workflow_initDeployPage.action">流程发布</a> | <a href="${ctx}/oa/workflow/workflow_getProcessList.action">流程列表</a></li>
<li><form action="${ctx}/oa/workflow/workflow_viewHistory.action">签办历史：业务编号 <input name="busiid"> <button>查看</button></form></li>
</ul>
</body></html>
