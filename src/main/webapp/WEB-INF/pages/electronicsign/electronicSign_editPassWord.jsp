<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>修改签章密码</h2>
<form action="${act}_editPassWording.action" method="post"><input type="hidden" name="electronicSignId" value="${electronicSign.electronicSignId}">
<p>使用人 <c:out value="${electronicSign.userId.userInfo.name}"/></p>
<p>原密码 <input type="password" name="passwordOld"></p>
<p>新密码 <input type="password" name="passwordNew"></p>
<p>确认新密码 <input type="password" name="password"></p>
<button>保存</button> <a href="${act}_list.action">返回</a></form>
</body></html>
