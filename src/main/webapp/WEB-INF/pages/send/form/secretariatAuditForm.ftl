<#-- 秘书处定稿: the document number 前缀【年份】序号号, the 套红 template and 发往 (posted as sendWhere). -->
<#assign sendWhereField = "sendWhere">
<#include "document.ftl">
<#if taoHongTemplates??>
<table border="1">
<tr><th>文号</th><td><input name="oaDocument.documentNumberPrefix" size="8" required>【<input name="oaDocument.documentNumberMiddle" size="4" value="${.now?string('yyyy')}" required>】<input name="oaDocument.documentNumberSuffix" size="4" required>号</td></tr>
<tr><th>套红模板</th><td><select name="oaDocument.taoHongTemplate.taoHongTemplateId"><#list taoHongTemplates as t><option value="${t.taoHongTemplateId}">${t.name}</option></#list></select></td></tr>
<#if maxDate??><tr><th>成文日期</th><td>${maxDate?string('yyyy-MM-dd')}</td></tr></#if>
</table>
<#elseif sendWhereList??><p>发往：<#list sendWhereList as s>${s} </#list></p></#if>
