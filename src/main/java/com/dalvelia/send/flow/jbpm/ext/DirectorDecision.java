/*
 * jBPM decision handler that ignores the execution and always picks the transition named "局长审批".
 */
package com.dalvelia.send.flow.jbpm.ext;

import java.util.Map;

import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.OpenExecution;

/***
 * 决策节点，始终流转到局长审批
 *
 */
public class DirectorDecision implements DecisionHandler {
	private Map<String, String> busDepMap;

	public String decide(OpenExecution execution) {
		return "局长审批";
	}
}
