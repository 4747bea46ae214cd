/*
 * Renders a task's form into a JSP page. It finds the form name from the task activity, lets that
 * form bean fill a FreeMarker model, and adds the context path. It then processes the template
 * named after the form. One Configuration is built lazily and shared by all renders.
 */
package com.dalvelia.workflow.impl.form;

import java.io.IOException;

import javax.servlet.jsp.PageContext;

import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.workflow.impl.jbpm4.context.JBPMContext;

import freemarker.core.HTMLOutputFormat;
import freemarker.template.Configuration;
import freemarker.template.SimpleHash;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

/**
 * 在页面上输出一个任务的流程表单：由页面建 RenderEnv，表单 prepareModel 后，
 * 用 /WEB-INF/pages/send/form/&lt;表单名&gt;.ftl 输出（HTML 转义；模型另有 ctx）。
 */
public final class TemplateFormRenderer {
    private static Configuration configuration;

    private TemplateFormRenderer() {
    }

    public static void render(PageContext page, String processDefinitionId, String activityName, String businessId,
            String activityHistoryId, String instanceKey) throws IOException, TemplateException {
        String formName = JBPMContext.getInstance().getActivityService()
                .getTaskActivityById(processDefinitionId, activityName).getActivity().getForm();
        // The session must hold a LoginInfo; without one, loginInfo is null and reading the actor
        // throws.
        LoginInfo loginInfo = (LoginInfo) page.getSession().getAttribute(LoginInfo.KEY);
        Configuration cfg = configuration(page);
        SimpleHash model = new SimpleHash(cfg.getObjectWrapper());
        TemplateFormFactory.getTemplateForm(formName).prepareModel(
                new RenderEnv(page, loginInfo.getActor(), businessId, activityHistoryId, instanceKey), model);
        // This runs after prepareModel, so a "ctx" entry set by the form is overwritten.
        model.put("ctx", page.getServletContext().getContextPath());
        cfg.getTemplate(formName + ".ftl").process(model, page.getOut());
    }

    /**
     * Synchronized so that concurrent first renders build only one Configuration; it uses the
     * servlet context of the first page rendered.
     */
    private static synchronized Configuration configuration(PageContext page) {
        if (configuration == null) {
            configuration = new Configuration(Configuration.VERSION_2_3_31);
            configuration.setServletContextForTemplateLoading(page.getServletContext(), "/WEB-INF/pages/send/form");
            configuration.setDefaultEncoding("UTF-8");
            configuration.setURLEscapingCharset("UTF-8");
            configuration.setOutputFormat(HTMLOutputFormat.INSTANCE);
            // Template errors propagate to the caller of render as TemplateException instead of
            // being written into the page.
            configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        }
        return configuration;
    }
}
