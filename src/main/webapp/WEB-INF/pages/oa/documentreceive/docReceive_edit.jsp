<%@ include file="docReceive_add.jsp"%>
