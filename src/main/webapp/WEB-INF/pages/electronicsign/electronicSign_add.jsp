<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>添加电子签章</h2>
<form action="${act}_adding.action" method="post">
<c:if test="${sessionScope['com.dalvelia.permission.login.LoginInfo'].actor.user.userId == '1'}">
<p>使用人 <select name="electronicSign.userId.userId"><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
</c:if>
<p>签章密码 <input type="password" name="electronicSign.password"></p>
<p>确认密码 <input type="password" name="password"></p>
<p>签章图片 <input type="file" accept="image/*" onchange="uploadAttach(this)"></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
