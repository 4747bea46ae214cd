package com.dalvelia.workflow.impl.jbpm4.service;

import com.dalvelia.workflow.impl.jbpm4.query.HistoryTaskQuery;
import com.dalvelia.workflow.impl.jbpm4.query.TaskQuery;

/**
 * 任务查询。
 */
public interface JBPMTaskService {
    /** 待办任务查询。 */
    TaskQuery createTaskQuery();

    /** 已完成任务查询。 */
    HistoryTaskQuery createHistoryTaskQuery();
}
