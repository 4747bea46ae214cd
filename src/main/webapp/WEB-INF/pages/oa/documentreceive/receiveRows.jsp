<%-- Columns of one 收文 row for the document d (the header row is receiveHead.jsp). --%>
<td><c:out value="${d.docIndex}"/></td><td><c:out value="${d.docName}"/></td><td><c:out value="${d.issueDepartment}"/></td>
<td><c:out value="${d.issueNo}"/></td><td><c:out value="${d.docType.docTypeName}"/></td><td><fmt:formatDate value="${d.receiveTime}" pattern="yyyy-MM-dd"/></td>
