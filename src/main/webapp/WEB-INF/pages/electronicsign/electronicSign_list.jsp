<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>电子签章</h2>
<form action="${act}_list.action" method="get">使用人 <input name="electronicSign.userId.userName" value="<c:out value="${param['electronicSign.userId.userName']}"/>"> <button>查询</button></form>
<p><a href="${act}_add.action">添加签章</a></p>
<form action="${act}_delete.action" method="post">
<table border="1"><tr><th></th><th>使用人</th><th>创建时间</th><th></th></tr>
<c:forEach items="${electronicSignList}" var="s"><tr><td><input type="checkbox" name="ids" value="${s.electronicSignId}"></td>
<td><c:out value="${s.userId.userInfo.name}"/></td><td><fmt:formatDate value="${s.createTime}" pattern="yyyy-MM-dd HH:mm"/></td>
<td><a href="${act}_detail.action?id=${s.electronicSignId}">查看</a> <a href="${act}_edit.action?id=${s.electronicSignId}">更换图片</a>
 <a href="${act}_editPassWord.action?id=${s.electronicSignId}">修改密码</a></td></tr></c:forEach>
</table>
<button>删除所选</button></form>
<%@ include file="/WEB-INF/pages/common/paging.jsp"%>
</body></html>
