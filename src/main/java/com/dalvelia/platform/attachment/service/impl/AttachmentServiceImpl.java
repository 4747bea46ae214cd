/*
 * Hibernate-backed AttachmentService. saveOrUpdate copies a pending upload into the
 * bmpUploadBehavior storage and records the returned path before saving. The delete overloads
 * remove the stored file and then the record. updateHostId points already-saved attachments at
 * their owning business object.
 */
package com.dalvelia.platform.attachment.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.web.upload.FileStorage;
import com.dalvelia.web.upload.UploadBehavior;

public class AttachmentServiceImpl extends GenericServiceTemplate<Attachment, String> implements AttachmentService {
    /**
     * Storage provider injected through its setter; saveOrUpdate and deletePhysically need it.
     */
    private UploadBehavior bmpUploadBehavior;

    public List<Attachment> getAttachmentsByHostId(String hostId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hostId", hostId);
        // Newest first because of the descending createTime order; no match gives an empty list.
        return findList("from Attachment a where a.hostId = :hostId order by a.createTime desc", params);
    }

    public void updateHostId(String hostId, List<String> attachIds) {
        // Null is ignored; ids with no matching attachment are skipped.
        if (attachIds != null) {
            for (String attachId : attachIds) {
                Attachment attachment = get(attachId);
                if (attachment != null) {
                    attachment.setHostId(hostId);
                }
            }
        }
    }

    public void saveOrUpdate(Attachment attachment) {
        // Only a new upload with no path is stored, so saving an already stored attachment again
        // does not copy the file a second time.
        if (attachment.getUploadFile() != null && attachment.getAttachUrl() == null) {
            attachment.setAttachUrl(bmpUploadBehavior.getFileStorage().store(attachment.getUploadFile().getFile()));
        }
        // A null id means a new record; otherwise the existing row is updated.
        if (attachment.getAttachId() == null) {
            save(attachment);
        } else {
            update(attachment);
        }
    }

    public void delete(String attachId, FileStorage storage) {
        // An unknown id makes get return null, which the overload below ignores.
        delete(get(attachId), storage);
    }

    public void delete(Attachment attachment, FileStorage storage) {
        if (attachment != null) {
            // The file goes before the record; if deleting the record then fails, the record
            // remains while its file is gone.
            storage.delete(attachment.getAttachUrl());
            delete(attachment);
        }
    }

    public void deletePhysically(Attachment attachment) {
        // Reloads by id rather than using the passed object, so only the id of the argument
        // matters.
        delete(attachment.getAttachId(), bmpUploadBehavior.getFileStorage());
    }

    public void setBmpUploadBehavior(UploadBehavior bmpUploadBehavior) {
        this.bmpUploadBehavior = bmpUploadBehavior;
    }
}
