<%@ include file="taoHongTemplate_getUrlByOatemplate.jsp"%>
