<%-- The attachments in attachmentList, each linked to its download. --%>
<c:forEach items="${attachmentList}" var="a"><a href="${ctx}/platform/attachment_download.action?id=${a.attachId}"><c:out value="${a.attachName}"/></a> </c:forEach>
