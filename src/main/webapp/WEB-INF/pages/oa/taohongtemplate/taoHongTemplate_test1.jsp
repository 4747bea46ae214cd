<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>Word 控件示例</h2>
<div id="doc"></div>
<script>fetch('${act}_test2.action?userUUID=<%= java.util.UUID.randomUUID() %>', { credentials: 'same-origin' })
  .then(function (r) { return r.json(); }).then(function (d) { document.getElementById('doc').innerHTML = d.docView; });</script>
</body></html>
