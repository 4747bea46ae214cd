<%@ page contentType="text/html; charset=UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>登录</title></head><body>
<h2>选择登录用户</h2>
<c:forEach items="${actionErrors}" var="m"><p style="color:red"><c:out value="${m}"/></p></c:forEach>
<table border="1"><tr><th>帐号</th><th>姓名</th><th>部门</th><th></th></tr>
<c:forEach items="${users}" var="u"><tr><td>${u.userName}</td><td>${u.userInfo.name}</td><td>${u.userInfo.department.departmentName}</td>
<td><a href="${pageContext.request.contextPath}/signIn_enter.action?userId=${u.userId}">登录</a></td></tr></c:forEach>
</table>
</body></html>
