<#-- 局长审批: the director amends and signs (签发) the document. -->
<#assign seal = "issuedDocment">
<#include "document.ftl">
