/*
 * Pairs a process instance, running or ended, with its process name, and exposes the instance
 * itself only while its state is active.
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

/**
 * 流程实例的历史记录（运行中或已结束）及其流程名称。
 */
public class HistoryProcessInstanceWrapper {
    private final ProcessInstanceExt instance;
    private final String processName;

    public HistoryProcessInstanceWrapper(ProcessInstanceExt instance, String processName) {
        this.instance = instance;
        this.processName = processName;
    }

    /** 运行中的流程实例，已结束时为 null。 */
    public ProcessInstanceExt getProcessInstance() {
        // The state is checked on every call, so the same wrapper starts returning null once
        // arrive ends the instance.
        return instance.isActive() ? instance : null;
    }

    public String getBusinessId() {
        // Read from the instance whatever its state, so ended instances still give their business
        // id.
        return instance.getBusinessId();
    }

    public String getProcessName() {
        return processName;
    }
}
