/*
 * Holds a process instance's state: its definition, current activity, starter, business id and
 * active or ended status, plus a counter for numbering its tasks. The public constructor starts it
 * active and stamps the start time; arrive moves it between activities and ends it on an end
 * activity; nextTaskId hands out task ids built from the business id. Neither constructor sets the
 * instance id.
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 流程实例（表 jbpm4_procinst_ext）：所属流程定义、当前活动、发起人、业务编号与状态。实例 key 即业务编号。
 */
public class ProcessInstanceExt implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String ACTIVE = "active";
    public static final String ENDED = "ended";

    private String instanceId;
    private String definitionId;
    private String processKey;
    private String activityName;
    private String starter;
    private String starterName;
    private Date startTime;
    private Date endTime;
    private String state;
    private String businessId;
    /** 已创建的任务数，用于生成任务编号。 */
    private int taskCount;

    public ProcessInstanceExt() {
    }

    public ProcessInstanceExt(String definitionId, String processKey, String businessId, String starter,
            String starterName) {
        this.definitionId = definitionId;
        this.processKey = processKey;
        this.businessId = businessId;
        this.starter = starter;
        this.starterName = starterName;
        this.startTime = new Date();
        // New instances always start ACTIVE; endTime stays null until arrive is called with end
        // true.
        this.state = ACTIVE;
    }

    /** 下一个任务的编号：第一个为业务编号，其后为 业务编号.0002、.0003…… */
    public String nextTaskId() {
        // The increment comes first, so the first call sees 1 and returns the bare business id;
        // for business id B7 the calls give B7, B7.0002, B7.0003.
        taskCount++;
        // %04d pads to four digits; past 9999 the suffix simply grows, e.g. .10000.
        return taskCount == 1 ? businessId : businessId + String.format(".%04d", taskCount);
    }

    /** 进入活动；结束活动时流程实例结束。 */
    public void arrive(String activityName, boolean end) {
        // The activity name is updated even when ending, so an ended instance still reports its
        // final activity.
        this.activityName = activityName;
        // A call with end false never reactivates an ended instance; the state only moves from
        // ACTIVE to ENDED.
        if (end) {
            this.state = ENDED;
            this.endTime = new Date();
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getKey() {
        return businessId;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public String getProcessKey() {
        return processKey;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStarter() {
        return starter;
    }

    public String getStarterName() {
        return starterName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getState() {
        return state;
    }

    public boolean isActive() {
        // Comparing from the constant means a null state, as after the no-argument constructor,
        // gives false instead of throwing.
        return ACTIVE.equals(state);
    }

    public String getBusinessId() {
        return businessId;
    }
}
