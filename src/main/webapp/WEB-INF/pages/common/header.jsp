<%@ page contentType="text/html; charset=UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<%-- act: the path of the current action without "_<method>.action", for links to its other methods;
     v2: whether it is a VersionTwo action. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="act" value="${ctx}${fn:substringBefore(requestScope['javax.servlet.forward.servlet_path'], '_')}"/>
<c:set var="v2" value="${fn:endsWith(act, 'VersionTwoAction')}"/>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>办公自动化</title>
<script>/* Joins the checked "sel" boxes of form f into its field n as one comma list, as the actions read it. */
function joinIds(f, n) { var v = []; f.querySelectorAll('input[name=sel]:checked').forEach(function (c) { v.push(c.value); }); f[n].value = v.join(','); }
/* Uploads the files chosen in input at once; each returned attachId joins its form as a hidden secAttach. */
function uploadAttach(input) {
  var fd = new FormData();
  for (var i = 0; i < input.files.length; i++) { fd.append('file', input.files[i]); }
  fetch('${ctx}/platform/attachment_upload.action', { method: 'POST', body: fd, credentials: 'same-origin' })
    .then(function (r) { return r.json(); }).then(function (list) {
      list.forEach(function (a) {
        var h = document.createElement('input'); h.type = 'hidden'; h.name = 'secAttach'; h.value = a.attachId;
        input.form.appendChild(h); input.insertAdjacentText('afterend', ' ' + a.attachName);
      });
      input.value = '';
    });
}</script>
</head><body>
<p><a href="${ctx}/home.action">首页</a> | 当前用户：<c:out value="${sessionScope['com.dalvelia.permission.login.LoginInfo'].actor.user.userInfo.name}"/>
 | <a href="${ctx}/signIn_out.action">退出</a></p>
<c:forEach items="${actionMessages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<c:forEach items="${actionErrors}" var="m"><p style="color:red"><c:out value="${m}"/></p></c:forEach>
