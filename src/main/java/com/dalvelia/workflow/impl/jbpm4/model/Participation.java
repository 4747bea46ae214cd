/*
 * A participant row for a task. Task adds one candidate row for its assignee, and the engine's
 * held-task query joins on these rows.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

/**
 * 任务的参与人（表 JBPM4_PARTICIPATION），待办查询按 candidate 行查找。
 */
public class Participation {
    public static final String CANDIDATE = "candidate";
    private String id;
    private String type;
    private String userId;

    public Participation() {
    }

    public Participation(String type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
