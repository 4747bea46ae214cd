<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>选择副局长</h2>
<ul><c:forEach items="${sysUserList}" var="u"><li><a href="#" onclick="window.opener.document.getElementById('deputyDirector').value = '${u.userId}'; window.close(); return false;"><c:out value="${u.userInfo.name}"/></a></li></c:forEach></ul>
</body></html>
