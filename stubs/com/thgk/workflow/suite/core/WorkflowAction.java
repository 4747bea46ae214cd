/*
 * Stand-in for the workflow suite's process handle, which cannot be had: the process running for
 * one business id, handed on to the project's workflow engine. Directions are "to" and "back".
 */
package com.thgk.workflow.suite.core;

import java.util.List;

import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;

public class WorkflowAction {
    private final JbpmEngine engine;
    private final String businessId;

    public WorkflowAction(JbpmEngine engine, String businessId) {
        this.engine = engine;
        this.businessId = businessId;
    }

    /** The branch names when the direction's transition leads to a decision, else empty. */
    public List<String> getForkTransition(String direction) {
        return engine.getForkTransitions(businessId, direction);
    }

    /** "task", "decision" or "end": what the direction's transition leads to; null without one. */
    public String getNextActivityType(String direction) {
        return engine.getNextActivityType(businessId, direction);
    }

    public void submitForward(String condition, String processorUserId) {
        engine.submit(businessId, "to", condition, processorUserId);
    }

    public void submitForward(String processorUserId) {
        engine.submit(businessId, "to", null, processorUserId);
    }

    public void submitBack(String condition, String processorUserId) {
        engine.submit(businessId, "back", condition, processorUserId);
    }

    public void submitBack(String processorUserId) {
        engine.submit(businessId, "back", null, processorUserId);
    }

    public void end() {
        engine.finish(businessId);
    }

    /** The id of the open task (each visit of a step has its own), null without a running process. */
    public String getActiveActivityId(String businessId) {
        return engine.getActiveTaskId(businessId);
    }
}
