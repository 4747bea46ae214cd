/*
 * Builds an HQL query over pending tasks joined to their process instance by instance id, so
 * filters can test both task fields and instance fields; list runs it.
 */
package com.dalvelia.workflow.impl.jbpm4.query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.base.persistence.OrmPersistence;

/**
 * 待办任务查询。
 */
public class TaskQuery {
    private final OrmPersistence persistence;
    private final StringBuilder hql = new StringBuilder(
            "select t from Task t, ProcessInstanceExt p where t.instanceId = p.instanceId");
    private final Map<String, Object> params = new HashMap<String, Object>();

    public TaskQuery(OrmPersistence persistence) {
        this.persistence = persistence;
    }

    /** 执行人为 userId 的任务。 */
    public TaskQuery eqExecutor(String userId) {
        // Matches the assignee column only, not candidate participations.
        hql.append(" and t.assignee = :executor");
        params.put("executor", userId);
        return this;
    }

    /** 属于该 key 的流程定义的任务。 */
    public TaskQuery eqDefinitionKey(String key) {
        // This compares the instance's process key, so tasks of every deployed version of that key
        // match.
        hql.append(" and p.processKey = :key");
        params.put("key", key);
        return this;
    }

    @SuppressWarnings("rawtypes")
    public List list() {
        return persistence.findList(hql.toString(), params);
    }
}
