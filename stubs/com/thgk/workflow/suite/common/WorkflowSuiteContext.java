/*
 * Stand-in for the workflow suite's service context, which cannot be had: a thin facade that hands
 * every call on to the project's workflow engine (bean jbpmService, com.dalvelia.workflow.impl.jbpm4).
 */
package com.thgk.workflow.suite.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceExt;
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

        /** Business ids of the instances where userId has handled a step. */
        public List<String> findMyDoneBusiness(String userId) {
            return business("p.instanceId in (select h.instanceId from HistoryTaskExt h where h.executor = :userId)", userId);
        }

        /** Business ids of the ended instances that userId started or handled a step of. */
        public List<String> findMyFinishBusiness(String userId) {
            return business("p.state = :ended and (p.starter = :userId or p.instanceId in"
                    + " (select h.instanceId from HistoryTaskExt h where h.executor = :userId))", userId);
        }

        /** Business ids of the instances that userId started, running or ended. */
        public List<String> findMyStartedBusiness(String userId) {
            return business("p.starter = :userId", userId);
        }

        /** The engine's instance records of this key that meet the condition on p, :userId and :ended. */
        @SuppressWarnings("unchecked")
        private List<String> business(String condition, String userId) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("key", processKey);
            params.put("userId", userId);
            params.put("ended", ProcessInstanceExt.ENDED);
            return ((OrmPersistence) ContextUtils.getDefaultContext().getBean("ormPersistence")).findList(
                    "select distinct p.businessId from ProcessInstanceExt p where p.processKey = :key and " + condition, params);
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
