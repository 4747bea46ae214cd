<%@ tag pageEncoding="UTF-8" import="com.dalvelia.workflow.impl.form.TemplateFormRenderer"%>
<%-- The flow form of activity, for its active task, or read-only for the finished step historyId. --%>
<%@ attribute name="processDefinitionId" required="true"%>
<%@ attribute name="activity" required="true"%>
<%@ attribute name="businessId"%>
<%@ attribute name="historyId"%>
<%@ attribute name="instanceKey"%>
<% TemplateFormRenderer.render((PageContext) jspContext, processDefinitionId, activity, businessId, historyId, instanceKey); %>
