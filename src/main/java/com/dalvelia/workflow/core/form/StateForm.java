/*
 * Pairs a workflow form with its parameters. The engine sets the history task id on the parameters
 * and then calls the form's submit with them.
 */
package com.dalvelia.workflow.core.form;

import com.dalvelia.workflow.impl.form.TemplateForm;
import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;

/**
 * 一次流程操作提交的表单及其参数；流程引擎在流转前调用表单的 submit。
 */
public class StateForm {
    private final TemplateForm form;
    private final Parameter params;

    public StateForm(TemplateForm form, Parameter params) {
        this.form = form;
        this.params = params;
    }

    /** 设置办理人，表单经 getParams().getUser() 读取。 */
    public void setUser(JbpmUser user) {
        // The user is kept on the Parameter rather than here, so the form sees it inside submit.
        params.setUser(user);
    }

    public Parameter getParams() {
        return params;
    }

    public TemplateForm getForm() {
        return form;
    }
}
