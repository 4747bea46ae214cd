<%@ include file="taoHongTemplate_add.jsp"%>
