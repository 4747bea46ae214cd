package com.dalvelia.workflow.impl.jbpm4.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipInputStream;

import com.dalvelia.workflow.impl.jbpm4.model.DeployedProcess;
import com.dalvelia.workflow.service.IProcessService;

/**
 * 流程引擎（bean jbpmService）：JBPMContext 的各项服务，以及发布流程定义和按业务编号、走向方向（to / back）办理的操作。
 */
public interface JbpmEngine extends JBPMDefinitionService, JBPMProcessService, JBPMTaskService, JBPMActivityService,
        JBPMActionService, IdentitySession, IProcessService {

    /** 发布压缩包中的 *.jpdl.xml 与 *.png，版本在已有版本上加一。 */
    DeployedProcess deploy(ZipInputStream zip) throws IOException;

    /** 全部已发布的流程定义，按 key 与版本排序。 */
    List<DeployedProcess> getDefinitions();

    /** 删除 key 的全部版本。 */
    void remove(String key);

    /** key 是否有运行中的流程实例。 */
    boolean hasActiveInstances(String key);

    /** key 最新版本的流程图，没有时为空流。 */
    InputStream getDiagram(String key);

    /** 发起 key 最新版本的流程，第一个任务交给发起人。 */
    void start(String key, String businessId, String starterId);

    /** key 的运行中实例里 userId 有待办任务的业务编号。 */
    List<String> getActiveBusiness(String key, String userId);

    /** 业务的当前任务编号，没有运行中的流程时为 null。 */
    String getActiveTaskId(String businessId);

    /** 当前任务该方向走向的目标活动类型（task、decision、end），没有时为 null。 */
    String getNextActivityType(String businessId, String direction);

    /** 当前任务该方向走向到达决策时，决策的各走向名称；否则为空。 */
    List<String> getForkTransitions(String businessId, String direction);

    /** 经该方向的走向完成当前任务（到达决策时取名为 condition 的走向），新任务交给 processorId。 */
    void submit(String businessId, String direction, String condition, String processorId);

    /** 完成当前任务并结束业务的流程实例。 */
    void finish(String businessId);
}
