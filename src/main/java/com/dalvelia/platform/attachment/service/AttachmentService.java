/*
 * Attachment service contract: generic CRUD from GenericBasicService plus lookup by owner,
 * claiming uploads, storing new files on save, and deleting a record together with its file.
 */
package com.dalvelia.platform.attachment.service;

import java.util.List;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.web.upload.FileStorage;

/**
 * Also implements the spi marker interface of the same simple name, so it can be handed out under
 * that type.
 */
public interface AttachmentService extends GenericBasicService<Attachment, String>,
        com.dalvelia.platform.attachment.spi.AttachmentService {

    /** 属于该业务对象的附件，最新上传的在前；没有时为空列表。 */
    List<Attachment> getAttachmentsByHostId(String hostId);

    /** 把先行上传的附件归到业务对象 hostId 名下；attachIds 可为 null。 */
    void updateHostId(String hostId, List<String> attachIds);

    /** 保存附件，新上传的文件先复制到上传根目录。 */
    void saveOrUpdate(Attachment attachment);

    /** 删除附件记录及其文件。 */
    void delete(String attachId, FileStorage storage);

    /**
     * Removes the file at attachUrl from the given storage, then the record; null is ignored.
     */
    void delete(Attachment attachment, FileStorage storage);

    /** 按主键删除附件记录及其文件。 */
    void deletePhysically(Attachment attachment);
}
