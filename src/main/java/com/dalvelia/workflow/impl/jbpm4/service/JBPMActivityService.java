/*
 * Read access to a definition's activities and to an instance's completed steps. JbpmEngineImpl
 * builds them from the cached process model and from history tasks ordered by end time.
 */
package com.dalvelia.workflow.impl.jbpm4.service;

import java.util.List;

import com.dalvelia.workflow.impl.jbpm4.vo.ActivityWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryActivityWrapper;

/**
 * 流程定义中的活动与流程实例已完成的步骤。
 */
public interface JBPMActivityService {
    /**
     * Wraps the named activity of the given definition; TemplateFormRenderer reads the form name
     * from it.
     */
    ActivityWrapper getTaskActivityById(String processDefinitionId, String activityName);

    /** activityName 是否为开始之后的第一个任务。 */
    boolean isFirstTaskActivityById(String processDefinitionId, String activityName);

    /** 实例中到 activityName 活动最后一次完成为止的已完成步骤（该活动尚未完成过时为全部），按完成时间排序。 */
    List<HistoryActivityWrapper> getPreviousHistoryActivitysById(String processInstanceId, String processDefinitionId,
            String activityName);

    /** 全部任务活动，第一个任务在最前。 */
    List<ActivityWrapper> getTaskActivitysById(String processDefinitionId);

    /** 实例全部已完成步骤，按完成时间排序。 */
    List<HistoryActivityWrapper> getHistoryActivitys(String processInstanceId);

    /** 每个活动最近完成的一步，按活动首次完成的先后排序。 */
    List<HistoryActivityWrapper> getDistinctHistoryActivitys(String processInstanceId);
}
