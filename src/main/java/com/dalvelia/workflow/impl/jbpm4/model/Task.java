/*
 * A pending task of a process instance. It records the activity it stands for, its assignee and
 * its creation time. It also holds the id of the history task that led to it, which back uses to
 * find the previous step.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 待办任务（表 JBPM4_TASK 与 jbpm4_task_ext）：活动名、执行人、所属流程实例与引出它的上一历史任务；执行人同时是候选人。
 */
public class Task {
    private String id;
    private String name;
    private String assignee;
    private Date createTime;
    private String instanceId;
    private String previous;
    private Set<Participation> participations = new HashSet<Participation>();

    /**
     * Empty constructor for tasks loaded from persistence.
     */
    public Task() {
    }

    public Task(String id, String name, String assignee, String instanceId, String previous) {
        this.id = id;
        this.name = name;
        this.assignee = assignee;
        this.instanceId = instanceId;
        this.previous = previous;
        this.createTime = new Date();
        // Only a non-null assignee gets a candidate participation, so a task without an assignee
        // has no participation rows.
        if (assignee != null) {
            participations.add(new Participation(Participation.CANDIDATE, assignee));
        }
    }

    public String getId() {
        return id;
    }

    /** 活动名。 */
    public String getName() {
        return name;
    }

    public String getAssignee() {
        return assignee;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getPrevious() {
        return previous;
    }
}
