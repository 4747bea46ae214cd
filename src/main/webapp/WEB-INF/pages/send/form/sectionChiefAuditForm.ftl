<#-- 处室处长审批: the chief may amend the draft and countersign it. -->
<#assign seal = "countersign">
<#include "document.ftl">
