/*
 * jBPM decision handler that routes by the current user's role. A user whose
 * DocumentService.getStaffRole result is non-null goes to "处室处长审批", and every other user goes to
 * "分管领导审批".
 */
package com.dalvelia.send.flow.jbpm.ext;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.send.service.DocumentService;

import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.OpenExecution;

public class RoleDecision extends PlatformAction implements DecisionHandler{

	private static final long serialVersionUID = 4564860345813322638L;
	
	/**
	 * The service is looked up by bean name when the handler is constructed, so that bean must
	 * already exist in the default context.
	 */
	private DocumentService documentService=(DocumentService)ContextUtils.getDefaultContext().getBean("cd2.documentService");
	
    
	
	public String decide(OpenExecution execution) {
		String result="";
		//当前用户具有处员角色时，先交由处室处长审批
		if(this.getDocumentService().getStaffRole(this.getCurrentUser())!=null){
			result= "处室处长审批";
		}else{
			result= "分管领导审批";
		}
		return result;
	}

	public DocumentService getDocumentService() {
		return documentService;
	}

	public void setDocumentService(DocumentService documentService) {
		this.documentService = documentService;
	}

}
