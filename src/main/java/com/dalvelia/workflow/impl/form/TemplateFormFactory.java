/*
 * Looks up a form bean by its name in the default Spring context and casts it; a bean of another
 * type fails with ClassCastException.
 */
package com.dalvelia.workflow.impl.form;

import com.dalvelia.component.ioc.ContextUtils;

/**
 * 按表单名称取 Spring 中配置的流程表单。
 */
public final class TemplateFormFactory {
    private TemplateFormFactory() {
    }

    public static TemplateForm getTemplateForm(String formResourceName) {
        return (TemplateForm) ContextUtils.getDefaultContext().getBean(formResourceName);
    }
}
