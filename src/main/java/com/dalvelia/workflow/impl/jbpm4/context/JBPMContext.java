/*
 * Single entry point to the workflow services. Every getter fetches the bean "jbpmService" from
 * the default Spring context and returns it as the requested interface, so all services are the
 * same engine object. That bean must implement JbpmEngine, or the cast fails.
 */
package com.dalvelia.workflow.impl.jbpm4.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.workflow.impl.jbpm4.service.IdentitySession;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMActionService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMActivityService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMDefinitionService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMProcessService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMTaskService;
import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;

/**
 * 流程引擎的入口：各项服务都由 Spring 中的流程引擎（bean jbpmService）提供。
 */
public final class JBPMContext {
    /**
     * Created eagerly; it holds no state.
     */
    private static final JBPMContext INSTANCE = new JBPMContext();

    private JBPMContext() {
    }

    public static JBPMContext getInstance() {
        return INSTANCE;
    }

    /**
     * The bean is looked up on each call rather than kept in a field.
     */
    private JbpmEngine engine() {
        return (JbpmEngine) ContextUtils.getDefaultContext().getBean("jbpmService");
    }

    public JBPMDefinitionService getDefinitionService() {
        return engine();
    }

    public JBPMProcessService getProcessService() {
        return engine();
    }

    public JBPMTaskService getTaskService() {
        return engine();
    }

    public JBPMActivityService getActivityService() {
        return engine();
    }

    public JBPMActionService getActionService() {
        return engine();
    }

    public IdentitySession getIdentitySession() {
        return engine();
    }
}
