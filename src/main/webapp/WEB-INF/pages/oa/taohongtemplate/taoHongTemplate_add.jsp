<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>${empty taoHongTemplate.taoHongTemplateId ? '新建' : '修改'}套红模板</h2>
<form action="${act}_${empty taoHongTemplate.taoHongTemplateId ? 'adding' : 'editing'}.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="taoHongTemplate.taoHongTemplateId" value="${taoHongTemplate.taoHongTemplateId}">
<p>名称 <input name="taoHongTemplate.name" value="<c:out value="${taoHongTemplate.name}"/>"></p>
<p>类型 <c:choose><c:when test="${empty taoHongTemplate.taoHongTemplateId}"><select name="taoHongTemplate.templateType"><option value="1">套红模板</option><option value="2">公文模板</option></select></c:when>
<c:otherwise>${taoHongTemplate.templateType == 1 ? '套红模板' : taoHongTemplate.templateType == 2 ? '公文模板' : ''}</c:otherwise></c:choose></p>
<p>文号 <input name="taoHongTemplate.taohongDocumentNo" value="<c:out value="${taoHongTemplate.taohongDocumentNo}"/>"></p>
<c:if test="${not empty taoHongTemplate.taoHongTemplateId}"><div>已有文件：<span id="files"><jsp:include page="taoHongTemplate_attachments.jsp"/></span></div></c:if>
<p>Word 文件 <input type="file" name="upLoadFiles" accept=".doc,.docx"></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
<script>/* Deletes one file of the template and shows the files left. */
function deleteFile(attachId) {
  var body = new URLSearchParams({'attachment.attachId': attachId, 'taoHongTemplate.taoHongTemplateId': '${taoHongTemplate.taoHongTemplateId}'});
  fetch('${act}_deleteAttachment.action', { method: 'POST', body: body, credentials: 'same-origin' })
    .then(function (r) { return r.text(); }).then(function (html) { document.getElementById('files').innerHTML = html; });
  return false;
}</script>
</body></html>
