package com.dalvelia.platform.attachment.spi;

/**
 * 附件服务的对外类型；其操作见 com.dalvelia.platform.attachment.service.AttachmentService。
 */
public interface AttachmentService {
}
