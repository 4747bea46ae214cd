<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- The files of a template in attachmentList, each with its download and delete links (edit page; reply of deleteAttachment). --%>
<c:set var="to" value="${pageContext.request.contextPath}/oa/taohongtemplate/taoHongTemplate_"/>
<c:forEach items="${attachmentList}" var="a"><span><a href="${to}download.action?attachment.attachId=${a.attachId}"><c:out value="${a.attachName}"/></a>
<a href="#" onclick="return deleteFile('${a.attachId}')">删除</a></span> </c:forEach><c:if test="${empty attachmentList}">无</c:if>
