/*
 * Pairs a process instance with its process name and forwards activity name and business id reads
 * to the instance. Unlike HistoryProcessInstanceWrapper, getProcessInstance returns the instance
 * whatever its state.
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

/**
 * 运行中的流程实例及其流程名称。
 */
public class ProcessInstanceWrapper {
    private final ProcessInstanceExt processInstance;
    private final String processName;

    public ProcessInstanceWrapper(ProcessInstanceExt processInstance, String processName) {
        this.processInstance = processInstance;
        this.processName = processName;
    }

    public String getActivityName() {
        // Read from the instance on each call, so later arrive calls show here.
        return processInstance.getActivityName();
    }

    public String getBusinessId() {
        return processInstance.getBusinessId();
    }

    public ProcessInstanceExt getProcessInstance() {
        return processInstance;
    }

    public String getProcessName() {
        return processName;
    }
}
