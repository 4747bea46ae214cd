<#-- 收文处理笺 as a Word (HTML) document. The v2 export has no docReadList or docDisposeList. -->
<#assign d = resultData.docReceive>
<#macro date v=""><#if v?is_date>${resultData.dateFormat.format(v)}</#if></#macro>
<html xmlns:w="urn:schemas-microsoft-com:office:word"><head><meta charset="UTF-8"><title>收文处理笺</title></head><body>
<h2 style="text-align:center">收文处理笺</h2>
<table border="1" cellspacing="0" cellpadding="6" style="width:100%;border-collapse:collapse">
<tr><td>来文单位</td><td>${d.issueDepartment!}</td><td>来文字号</td><td>${d.issueNo!}</td></tr>
<tr><td>收文编号</td><td>${d.docIndex!}</td><td>收文日期</td><td><@date d.receiveTime/></td></tr>
<tr><td>密级</td><td><#list resultData.dictionary.getOptionList("secrecy_level") as o><#if d.docLevel?? && o.code == d.docLevel>${o.name}</#if></#list></td>
<td>类别</td><td><#if d.docType??>${d.docType.docTypeName!}</#if></td></tr>
<tr><td>标题</td><td colspan="3">${d.docName!}</td></tr>
<tr><td>拟办意见</td><td colspan="3"><#if resultData.docReady??>${resultData.docReady.readyIdea!}
<#if resultData.docReady.readyPerson?? && resultData.docReady.readyPerson.userInfo??>（${resultData.docReady.readyPerson.userInfo.name!} <@date resultData.docReady.readyTime/>）</#if></#if></td></tr>
<#if resultData.docReadList??><tr><td>领导批示</td><td colspan="3"><#list resultData.docReadList as r><p>${r.readSuggest!}（${r.readPerson.userInfo.name!} <@date r.readTime/>）</p></#list></td></tr></#if>
<#if resultData.docDisposeList??><tr><td>办理结果</td><td colspan="3"><#list resultData.docDisposeList as r><p>${r.disposeSuggest!}（${r.disposePerson.userInfo.name!} <@date r.disposeTime/>）</p></#list></td></tr></#if>
<tr><td>备注</td><td colspan="3">${d.result!}</td></tr>
</table></body></html>
