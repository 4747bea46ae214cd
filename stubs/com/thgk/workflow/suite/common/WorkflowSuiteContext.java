/*
 * Stand-in for the workflow suite's service context, which cannot be had: a thin facade that hands
 * every call on to the project's workflow engine (bean jbpmService, com.dalvelia.workflow.impl.jbpm4).
 */
package com.thgk.workflow.suite.common;

import java.util.ArrayList;
import java.util.List;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;
import com.thgk.workflow.suite.application.entity.WfHistory;
import com.thgk.workflow.suite.core.WorkflowAction;
import com.thgk.workflow.suite.core.WorkflowHistory;
import com.thgk.workflow.suite.core.WorkflowSuiteCore;

public final class WorkflowSuiteContext {
    private WorkflowSuiteContext() {
    }

    static JbpmEngine engine() {
        return (JbpmEngine) ContextUtils.getDefaultContext().getBean("jbpmService");
    }

    public static ActionService getWfActionService() {
        return new ActionService();
    }

    public static DefinitionService getWfDefinitionService() {
        return new DefinitionService();
    }

    public static WorkflowSuiteCore getWfCoreService() {
        return new WorkflowSuiteCore(engine());
    }

    public static HistoryService getWfHistoryService() {
        return new HistoryService();
    }

    /** Starting processes and handling the one running for a business id. */
    public static class ActionService {
        /** The handle on the process running for businessId; the first argument is not used. */
        public WorkflowAction getWorkflowAction(String taskId, String businessId) {
            return new WorkflowAction(engine(), businessId);
        }

        public void start(String processKey, String businessId, String starterUserId) {
            engine().start(processKey, businessId, starterUserId);
        }
    }

    /** The deployed definitions. */
    public static class DefinitionService {
        @SuppressWarnings("rawtypes")
        public List getWorkflowDefinitionList(String filter) {
            return engine().getDefinitions();
        }

        public Definition getWorkflowDefiniton(String processKey) {
            return new Definition(processKey);
        }
    }

    /** One process key. */
    public static class Definition {
        private final String processKey;

        Definition(String processKey) {
            this.processKey = processKey;
        }

        /** Business ids of the running instances where userId has an open task. */
        public List<String> findMyActiveBusiness(String userId) {
            return engine().getActiveBusiness(processKey, userId);
        }
    }

    /** The handled steps of a business id. */
    public static class HistoryService {
        public List<WorkflowHistory> getHistoryByBusiness(String businessId) {
            List<WorkflowHistory> list = new ArrayList<WorkflowHistory>();
            for (HistoryTaskExt h : engine().createHistoryTaskQuery().eqBusinessId(businessId).ascEndTime().list()) {
                list.add(new WorkflowHistory(new WfHistory(h)));
            }
            return list;
        }
    }
}
