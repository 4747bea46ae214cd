package com.dalvelia.workflow.impl.form;

import com.dalvelia.workflow.core.form.Parameter;

import freemarker.template.SimpleHash;

/**
 * 流程表单（Spring bean，名称即流程定义中任务的 form）：准备页面模型，提交时保存表单。
 */
public abstract class TemplateForm {

    /** 为表单页面填充 FreeMarker 模型。 */
    public abstract void prepareModel(RenderEnv env, SimpleHash model);

    /** 保存提交的表单；parameter.getId() 为正在完成的历史任务编号。 */
    public abstract void submit(Parameter parameter);
}
