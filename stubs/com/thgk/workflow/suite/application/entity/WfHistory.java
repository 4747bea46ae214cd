/*
 * Stand-in for the workflow suite's history record, which cannot be had: one handled step, with
 * the maps the history page shows about its handler and opinion.
 */
package com.thgk.workflow.suite.application.entity;

import java.util.Date;
import java.util.Map;

import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;

public class WfHistory {
    private final HistoryTaskExt task;
    private Map<String, Object> assigneeMap;
    private Map<String, Object> opinionMap;

    public WfHistory(HistoryTaskExt task) {
        this.task = task;
    }

    /** The platform user id of whoever handled the step. */
    public String getAssigneeId() {
        return task.getExecutor();
    }

    /** The task id, as getActiveActivityId gave it while the step was open. */
    public String getActivityId() {
        return task.getId();
    }

    public String getActivityName() {
        return task.getActivityName();
    }

    public Date getStartTime() {
        return task.getCreateTime();
    }

    public Date getEndTime() {
        return task.getEndTime();
    }

    public Map<String, Object> getAssigneeMap() {
        return assigneeMap;
    }

    public void setAssigneeMap(Map<String, Object> assigneeMap) {
        this.assigneeMap = assigneeMap;
    }

    public Map<String, Object> getOpinionMap() {
        return opinionMap;
    }

    public void setOpinionMap(Map<String, Object> opinionMap) {
        this.opinionMap = opinionMap;
    }
}
