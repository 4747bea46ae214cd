<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>首页</h2>
<h3>菜单</h3>
<ul><c:forEach items="${menu}" var="d"><li><a href="${ctx}${d.url}">${empty d.extName ? d.domainName : d.extName}</a></li></c:forEach></ul>
<c:if test="${not empty messages}"><h3>提醒</h3>
<c:forEach items="${messages}" var="m"><div><a href="${ctx}${m.visitTarget}">${m.title}</a>${m.content}</div></c:forEach></c:if>
<h3>收文各页</h3>
<ul>
<li>收文登记：<a href="${ctx}/oa/documentreceive/docReceive_listMain.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docReceiveVersionTwoAction_list.action">第二版</a></li>
<li>收文拟办：<a href="${ctx}/oa/documentreceive/docReady_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docReadyVersionTwoAction_list.action">第二版</a></li>
<li>收文批示：<a href="${ctx}/oa/documentreceive/docRead_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docReadVersionTwoAction_list.action">第二版</a></li>
<li><a href="${ctx}/oa/documentreceive/docGeneralOffice_list.action">收文总办</a> | <a href="${ctx}/oa/documentreceive/docOrganizer_list.action">收文主办</a></li>
<li>收文分发：<a href="${ctx}/oa/documentreceive/docSend_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docSendVersionTwoAction_list.action">第二版</a></li>
<li><a href="${ctx}/oa/documentreceive/docDispose_list.action">收文办理</a> | <a href="${ctx}/oa/documentreceive/docSee_list.action">传阅查看</a></li>
<li>公文查询：<a href="${ctx}/oa/documentreceive/docWatch_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docWatchVersionTwoAction_list.action">第二版</a></li>
<li>归档查看：<a href="${ctx}/oa/documentreceive/docBackup_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docBackupVersionTwoAction_list.action">第二版</a></li>
<li>公文类别：<a href="${ctx}/oa/documentreceive/docType_list.action">第一版</a> | <a href="${ctx}/oa/documentreceive/docTypeVersionTwoAction_list.action">第二版</a></li>
</ul>
<h3>简易发文与简易收文</h3>
<ul>
<c:forEach items="${['/oa/issuedoc/issueDoc', '/oa/receivedoc/receiveDoc']}" var="a"><li>${fn:contains(a, 'issue') ? '简易发文' : '简易收文'}：
<a href="${ctx}${a}_initStartForm.action">${fn:contains(a, 'issue') ? '拟稿' : '登记'}</a> | <a href="${ctx}${a}_findMyActiveWork.action">待办</a> | <a href="${ctx}${a}_findMyDoneWork.action">已办</a>
| <a href="${ctx}${a}_findMyFinishWork.action">已结</a> | <a href="${ctx}${a}_monitoring_list.action">监控</a> | <a href="${ctx}${a}_findSendList.action">分发</a>
| <a href="${ctx}${a}_findReadList.action">阅读</a> | <a href="${ctx}${a}_findBackupDocList.action">归档</a></li></c:forEach>
</ul>
<h3>发文</h3>
<ul><li><a href="${ctx}/send/oadocument/oaDocument_apply.action">发文拟稿</a> | <a href="${ctx}/send/oadocument/oaDocument_audit.action">发文待办</a> | <a href="${ctx}/send/oadocument/oaDocument_publish.action">发文已办</a> | <a href="${ctx}/send/oadocument/oaDocument_help.action">帮助</a></li></ul>
<h3>流程管理</h3>
<ul>
<li><a href="${ctx}/oa/workflow/workflow_initDeployPage.action">流程发布</a> | <a href="${ctx}/oa/workflow/workflow_getProcessList.action">流程列表</a></li>
<li><form action="${ctx}/oa/workflow/workflow_viewHistory.action">签办历史：业务编号 <input name="busiid"> <button>查看</button></form></li>
</ul>
<h3>电子签章与套红模板</h3>
<ul>
<li><a href="${ctx}/electronicsign/electronicSign_list.action">电子签章</a> | <a href="${ctx}/oa/taohongtemplate/taoHongTemplate_list.action">套红模板</a></li>
</ul>
</body></html>
