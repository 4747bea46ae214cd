<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<h2>收文拟办</h2>
<c:set var="d" value="${docReady.docReceive}"/><%@ include file="receiveDoc.jsp"%>
<form action="${act}_editing.action" method="post">
<input type="hidden" name="docReady.docReadyId" value="${docReady.docReadyId}">
<p>拟办意见<br><textarea name="docReady.readyIdea" rows="4" cols="60"></textarea></p>
<c:choose><c:when test="${v2}">
<p>主要领导（并行批示）<select name="zhuyaolingdaoIds" multiple><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select>
分管领导（依次批示）<select name="fenguanlingdaoIds" multiple><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<p><label><input type="radio" name="typeString" value="0" checked>送批示</label> <label><input type="radio" name="typeString" value="1">结束流程</label></p>
<button>提交</button>
</c:when><c:otherwise>
<p>送交人员 <select name="readPersonIds" multiple><c:forEach items="${people}" var="u"><option value="${u.userInfoId}"><c:out value="${u.name}"/></option></c:forEach></select></p>
<p><label><input type="radio" name="typeString" value="2" checked>送领导批示</label> <label><input type="radio" name="typeString" value="3">送总办</label> <label><input type="radio" name="typeString" value="4">送主办</label></p>
<button>提交</button> <button name="jieshuliucheng" value="jiueshu">结束流程</button>
</c:otherwise></c:choose>
<button formaction="${act}_overLiucheng.action">办结</button> <a href="${act}_list.action">返回</a>
</form>
</body></html>
