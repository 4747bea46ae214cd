/*
 * Stand-in for the workflow suite's history entry, which cannot be had: holds one handled step.
 */
package com.thgk.workflow.suite.core;

import com.thgk.workflow.suite.application.entity.WfHistory;

public class WorkflowHistory {
    private final WfHistory history;

    public WorkflowHistory(WfHistory history) {
        this.history = history;
    }

    public Object getHistory() {
        return history;
    }
}
