/*
 * Holds one completed task record, a HistoryTaskExt, and returns that same reference from
 * getHistoryTask().
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

/**
 * 已完成的一个步骤。
 */
public class HistoryActivityWrapper {
    private final HistoryTaskExt historyTask;

    public HistoryActivityWrapper(HistoryTaskExt historyTask) {
        this.historyTask = historyTask;
    }

    public HistoryTaskExt getHistoryTask() {
        return historyTask;
    }
}
