<#-- The fields of the 发文 record oaDocument (posted as oaDocument.*), its Word document and its seals.
     seal names the seal field the user may stamp on this step: issuedDocment (签发) or countersign (会签). -->
<#assign d = oaDocument>
<#macro seals list><#list list as i><img src="${ctx}/send/oadocument/oaDocument_downloadImage.action?path=${i.image?url}" height="60" alt="印章"> ${i.date} </#list></#macro>
<input type="hidden" name="oaDocument.business_id" value="${d.business_id!businessId!}">
<#if uuid??><input type="hidden" name="user_UUID" value="${uuid}"></#if>
<table border="1">
<tr><th>标题</th><td><input name="oaDocument.title" value="${d.title!}" size="60" required></td></tr>
<#if oaDocumentNo??><tr><th>文号</th><td>${oaDocumentNo}</td></tr></#if>
<tr><th>密级</th><td><select name="oaDocument.secrecyLevel"><#list secrecyLevels as o><option value="${o.code}"<#if d.secrecyLevel?? && o.code == d.secrecyLevel> selected</#if>>${o.name}</option></#list></select></td></tr>
<tr><th>发往</th><td><input name="<#if sendWhereField??>${sendWhereField}<#else>oaDocument.sendWhere</#if>" value="${d.sendWhere!}" size="60"> （多个以逗号分隔）</td></tr>
<tr><th>正文</th><td><textarea name="oaDocument.content" rows="6" cols="60">${d.content!}</textarea><#if docView??><br>${docView?no_esc}</#if></td></tr>
<tr><th>签发</th><td><@seals issueDocumentImageList![]/><input type="hidden" name="oaDocument.issuedDocment" value="${d.issuedDocment!}"></td></tr>
<tr><th>会签</th><td><@seals countersignImageList![]/><input type="hidden" name="oaDocument.countersign" value="${d.countersign!}"></td></tr>
<#if seal?? && uuid??><tr><th>盖章</th><td>签章密码 <input type="password" id="sealPassword">
<button type="button" onclick="stamp('oaDocument.${seal}')">${(seal == 'issuedDocment')?then('签发盖章', '会签盖章')}</button></td></tr></#if>
</table>
