<%@ include file="/WEB-INF/pages/common/header.jsp"%>
<p style="color:red"><c:out value="${text}"/></p>
</body></html>
