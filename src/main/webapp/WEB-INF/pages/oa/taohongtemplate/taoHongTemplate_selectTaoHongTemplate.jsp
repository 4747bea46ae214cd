<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>选择模板</h2>
<table border="1"><tr><th>名称</th><th>文号</th><th></th></tr>
<c:forEach items="${taoHongList}" var="t"><tr><td><c:out value="${t.name}"/></td><td><c:out value="${t.taohongDocumentNo}"/></td>
<td><button type="button" onclick="choose('${t.taoHongTemplateId}')">选择</button></td></tr></c:forEach>
</table>
<p id="chosen"></p>
<script>/* Fetches the chosen template with its next document number. */
function choose(id) {
  fetch('${act}_ajax_selectTaoHongTemplate1.action?taohongDocumentId=' + encodeURIComponent(id), { credentials: 'same-origin' })
    .then(function (r) { return r.json(); }).then(function (t) {
      document.getElementById('chosen').textContent = '已选择：' + t.taohongDocumentName + '，下一文号：' + t.taohongDocumentNo;
    });
}</script>
<p><a href="${act}_list.action">返回</a></p>
</body></html>
