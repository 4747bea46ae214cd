/*
 * jBPM decision handler that picks the next transition from the process variable "nextNode". The
 * value "1" selects "副局长审批", "2" selects "局长审批", and any other value selects "秘书处定稿".
 */
package com.dalvelia.send.flow.jbpm.ext;

import com.dalvelia.component.ioc.ContextUtils;

import java.util.Map;

import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.OpenExecution;

public class FinalizeDecision implements DecisionHandler {
	
	private static final long serialVersionUID = -471172802851110791L;

	private Map<String, String> busDepMap=(Map<String, String>)ContextUtils.getDefaultContext().getBean("busDepMap");

	public String decide(OpenExecution openExecution) {
		
		// The variable must be set before this node runs, because a null from getVariable makes
		// toString throw a NullPointerException.
		String nextNode = openExecution.getVariable("nextNode").toString();
		String result = "";

		if("1".equals(nextNode)){
			result="副局长审批";
		}else if("2".equals(nextNode)){
			result="局长审批";
		}else
			result="秘书处定稿";

		return result;
	}
	
	

}
