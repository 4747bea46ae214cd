/*
 * Lookup of deployed process definitions and of an activity's box on the diagram.
 */
package com.dalvelia.workflow.impl.jbpm4.service;

import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.model.ActivityCoordinates;

/**
 * 已发布的流程定义。
 */
public interface JBPMDefinitionService {
    /** key 的最新版本，未发布时为 null。 */
    ProcessDefinition getNewestProcessDefinition(String key);

    /** 活动在流程图上的方框，不知道时为 null。 */
    ActivityCoordinates getActivityCoordinatesById(String processDefinitionId, String activityName);

    /**
     * Looks a definition up by its id, which is the key plus the version, such as "doc-3".
     */
    ProcessDefinition getProcessDefinitionById(String processDefinitionId);
}
