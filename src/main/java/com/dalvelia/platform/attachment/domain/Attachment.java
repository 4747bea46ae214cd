/*
 * Persistent record for one stored file. It keeps the original name, size, storage path, owning
 * business id, uploader and unit. A transient UploadFile carries a new upload until the service
 * copies it into storage and sets attachUrl. hostId stays null from upload until the business
 * object claims the attachment.
 */
package com.dalvelia.platform.attachment.domain;

import java.io.Serializable;
import java.util.Date;

import com.dalvelia.web.upload.UploadFile;

/**
 * 附件：文件存放在上传根目录下的 attachUrl，hostId 为所属业务对象的主键。
 */
public class Attachment implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primary key, null until the first save; the service uses null to choose between save and
     * update.
     */
    private String attachId;
    /**
     * Key of the owning business object; null for attachments uploaded but not yet claimed.
     */
    private String hostId;
    private String attachName;
    /**
     * Path relative to the storage root, as returned by FileStorage.store.
     */
    private String attachUrl;
    /**
     * Size in bytes at upload time.
     */
    private Long attachSize;
    /**
     * Unit id as a string, unlike the Organ references held by other records.
     */
    private String organId;
    private String userId;
    private Date createTime;
    /** 尚未存放的上传文件，保存时复制到上传根目录。 */
    private transient UploadFile uploadFile;

    public Attachment() {
    }

    /**
     * Copies name and size from the upload and stamps the creation time; attachUrl and attachId
     * stay null until the service saves it.
     */
    public Attachment(UploadFile file) {
        this.uploadFile = file;
        this.attachName = file.getFileName();
        // File.length() returns 0 when the file does not exist, so a missing upload is saved with
        // size 0 rather than failing here.
        this.attachSize = file.getFile().length();
        this.createTime = new Date();
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public Long getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(Long attachSize) {
        this.attachSize = attachSize;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Null for attachments read from the store, because the field is transient; there is no
     * setter, so only the constructor sets it.
     */
    public UploadFile getUploadFile() {
        return uploadFile;
    }
}
