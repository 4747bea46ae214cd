/*
 * Records one finished task: who completed which activity in which process instance, through which
 * transition, and which earlier history task it followed. The full constructor fills every field
 * at once and stamps the end time there, so the object should be built only when the task is done.
 * The no-argument constructor leaves every field null.
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 已完成的任务（表 jbpm4_hist_task_ext），编号同原任务：谁在何时完成了哪个活动、经哪条走向，以及引出该任务的上一历史任务。
 */
public class HistoryTaskExt implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Value of state for a normal completion; BACK marks a task that was returned.
     */
    public static final String COMPLETED = "completed";
    public static final String BACK = "back";

    private String id;
    private String histTaskId;
    private ProcessInstanceExt processInstanceExt;
    private String instanceId;
    private String activityName;
    private Date createTime;
    private Date endTime;
    private String executor;
    private String state;
    private String transition;
    private String previous;

    public HistoryTaskExt() {
    }

    public HistoryTaskExt(String id, ProcessInstanceExt instance, String activityName, Date createTime,
            String previous, String executor, String state, String transition) {
        this.id = id;
        // The history task id always equals the task id passed in.
        this.histTaskId = id;
        this.processInstanceExt = instance;
        // The instance id is copied at construction, so instance must not be null or this throws
        // NullPointerException.
        this.instanceId = instance.getInstanceId();
        this.activityName = activityName;
        this.createTime = createTime;
        this.previous = previous;
        this.executor = executor;
        this.state = state;
        this.transition = transition;
        // The end time is the moment of construction, not a passed-in value.
        this.endTime = new Date();
    }

    public String getId() {
        return id;
    }

    public HistoryTaskExt getHistoryTask() {
        // Returns this object itself, so getHistoryTask() reads the same here as on a
        // HistoryActivityWrapper.
        return this;
    }

    public ProcessInstanceExt getProcessInstanceExt() {
        return processInstanceExt;
    }

    /** 所属流程实例（运行中或已结束）。 */
    public ProcessInstanceExt getHistoryProcessInstance() {
        // Same reference as getProcessInstanceExt(); the instance may be active or ended.
        return processInstanceExt;
    }

    public String getActivityName() {
        return activityName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /** 完成人的平台用户编号。 */
    public String getExecutor() {
        return executor;
    }

    /** completed 或 back（退回）。 */
    public String getState() {
        return state;
    }

    public String getTransition() {
        return transition;
    }

    public String getPrevious() {
        return previous;
    }
}
