<#-- 发文拟稿. On the start form businessId is the new business id the flow starts with. -->
<#if !(oaDocument.documentId??)><input type="hidden" name="businessId" value="${businessId}"></#if>
<#include "document.ftl">
