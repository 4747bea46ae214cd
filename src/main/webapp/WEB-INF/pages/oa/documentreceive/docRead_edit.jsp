<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文批示</h2>
<c:set var="d" value="${docRead.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docRead.docReadId" value="${docRead.docReadId}">
<p>批示意见<br><textarea name="docRead.readSuggest" rows="4" cols="60"></textarea></p>
<c:choose><c:when test="${v2}">
<p><label><input type="radio" name="typeString" value="2" checked>批示</label> <label><input type="radio" name="typeString" value="1">结束流程</label></p>
<button>提交</button>
</c:when><c:otherwise>
<p>送交人员 <select name="readPersonIds" multiple><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<p><label><input type="radio" name="typeString" value="3" checked>送总办</label> <label><input type="radio" name="typeString" value="4">送主办</label></p>
<button>提交</button> <button name="jieshuliucheng" value="jiueshu">结束流程</button>
</c:otherwise></c:choose>
<button formaction="${act}_editingCD.action">只保存意见</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
