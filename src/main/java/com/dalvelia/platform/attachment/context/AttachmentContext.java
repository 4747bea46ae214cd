/*
 * Singleton that hands out the attachmentService bean for code built outside Spring. It does no
 * caching: each call asks the context again.
 */
package com.dalvelia.platform.attachment.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.attachment.service.AttachmentService;

/**
 * 不经注入取得附件服务（bean attachmentService）。
 */
public final class AttachmentContext {
    /**
     * Created eagerly when the class loads; it holds no state.
     */
    private static final AttachmentContext INSTANCE = new AttachmentContext();

    private AttachmentContext() {
    }

    public static AttachmentContext getInstance() {
        return INSTANCE;
    }

    public AttachmentService getAttachmentService() {
        // Fails with a null pointer error if the Spring context has not been set yet.
        return (AttachmentService) ContextUtils.getDefaultContext().getBean("attachmentService");
    }
}
