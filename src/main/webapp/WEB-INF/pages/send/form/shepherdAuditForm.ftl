<#-- 分管领导审批: the leader's opinion, and nextNode, which the decision after this step reads
     (1 副局长审批, 2 局长审批, otherwise 秘书处定稿). -->
<#assign o = oaDocumentOpinion>
<table border="1">
<#if o.proposer??><tr><th>审批人</th><td>${o.proposer.name}</td></tr></#if>
<tr><th>审批意见</th><td><textarea name="opinion" rows="4" cols="60">${o.opinion!}</textarea></td></tr>
<tr><th>审批结果</th><td><select name="resultStatus"><option value="1">同意</option><option value="0"<#if (o.resultStatus!1) == 0> selected</#if>>不同意</option></select></td></tr>
<tr><th>办理要求</th><td><select name="procedureStatus"><option value="1">一般</option><option value="2"<#if (o.procedureStatus!1) == 2> selected</#if>>从速</option></select></td></tr>
<#if uuid??>
<tr><th>下一步</th><td><select name="nextNode"><option value="1">副局长审批</option><option value="2">局长审批</option><option value="3">秘书处定稿</option></select></td></tr>
<tr><th>文档</th><td>${docView?no_esc}<input type="hidden" name="attachId" value="${uuid}"></td></tr>
</#if>
</table>
