package com.dalvelia.workflow.impl.jbpm4.service;

import java.util.Map;

import com.dalvelia.workflow.core.form.StateForm;
import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;

/**
 * 流转：每个操作先提交表单（参数中的编号为正在完成的任务），再完成当前任务并移动流程。
 * 提交的表单字段与 variables 是决策读取的流程变量；user 指定了执行人（zhixingren）时，新任务交给他。
 */
public interface JBPMActionService {
    /** 经第一条前进走向流转到下一步。 */
    void forward(String processInstanceId, JbpmUser user, StateForm form);

    /** 经名为（或目标为）targetActivity 的走向流转。 */
    void to(String processInstanceId, String targetActivity, JbpmUser user, Map<String, String> variables,
            StateForm form);

    /** 退回上一步，交给上一步的完成人。 */
    void back(String processInstanceId, JbpmUser user, StateForm form);

    /** 退回第一个任务，交给发起人。 */
    void backToStarter(String processInstanceId, JbpmUser user, StateForm form);

    /** 完成当前任务并结束流程实例。 */
    void end(String processInstanceId, JbpmUser user, StateForm form);

    /** 发起流程（业务编号 businessId），第一个任务由发起人完成后经第一条前进走向流转。 */
    void startAndForward(String processDefinitionId, String businessId, JbpmUser user, Map<String, String> variables,
            StateForm form);

    /** 发起流程，第一个任务完成后经 targetActivity 走向流转。 */
    void startAndTo(String processDefinitionId, String businessId, String targetActivity, JbpmUser user,
            Map<String, String> variables, StateForm form);
}
