package com.dalvelia.workflow.impl.jbpm4.service;

import com.dalvelia.workflow.impl.jbpm4.vo.HistoryProcessInstanceWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceWrapper;

/**
 * 流程实例。
 */
public interface JBPMProcessService {
    /** 实例 key（业务编号）对应的运行中实例，没有时为 null。 */
    ProcessInstanceWrapper getProcessInstance(String key);

    /** 运行中的实例，没有或已结束时为 null。 */
    ProcessInstanceWrapper getProcessInstanceById(String processInstanceId);

    /** 实例的历史记录（运行中或已结束），没有时为 null。 */
    HistoryProcessInstanceWrapper getHistoryProcessInstanceWrapperById(String processInstanceId);
}
