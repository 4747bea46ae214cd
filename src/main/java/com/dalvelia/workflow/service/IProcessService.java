package com.dalvelia.workflow.service;

/**
 * 流程实例查询（bean iProcessService）。
 */
public interface IProcessService {
    /** 流程实例最近完成的历史任务编号，没有时为 null。 */
    String getListTaskByDbId(String processInstanceId);
}
