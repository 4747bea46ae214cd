/*
 * Immutable bundle of what a form needs while preparing its page model: the page, the actor, the
 * business id, the history task id and the instance key. TemplateFormRenderer builds a new one for
 * each render.
 */
package com.dalvelia.workflow.impl.form;

import javax.servlet.jsp.PageContext;

/**
 * 表单渲染环境：页面、当前用户（SysUser）、业务编号（尚无业务时为 ""）、历史任务编号（查看历史步骤时）与流程实例 key。
 */
public class RenderEnv {
    private final PageContext pageContext;
    private final Object actor;
    private final String businessId;
    private final String activityHistoryId;
    private final String instanceKey;

    public RenderEnv(PageContext pageContext, Object actor, String businessId, String activityHistoryId,
            String instanceKey) {
        this.pageContext = pageContext;
        this.actor = actor;
        // A null business id is stored as "", so forms can test for a missing business without a
        // null check.
        this.businessId = businessId == null ? "" : businessId;
        this.activityHistoryId = activityHistoryId;
        this.instanceKey = instanceKey;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    public Object getActor() {
        return actor;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getActivityHistoryId() {
        return activityHistoryId;
    }

    public String getInstanceKey() {
        return instanceKey;
    }
}
