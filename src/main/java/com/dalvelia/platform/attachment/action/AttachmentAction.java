/*
 * Struts action for attachment upload and download. upload turns each uploaded file into an
 * Attachment owned by the current user's id and unit, saves it through AttachmentService, and
 * returns the new id and name as JSON. The file is not yet tied to any business object. download
 * loads the Attachment by request id and hands it to the download result type, which streams the
 * file.
 */
package com.dalvelia.platform.attachment.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadFile;

/**
 * 附件上传与下载。表单先上传文件，再把返回的 attachId 作为 secAttach 随业务表单提交。
 */
public class AttachmentAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private AttachmentService attachmentService;

    /** 保存本次上传的文件（尚无所属业务），返回 JSON：[{attachId, attachName}]。 */
    public String upload() {
        // Read once and reused for every file in this request.
        User user = getCurrentUser();
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // One Attachment per uploaded file; with no files the JSON result is an empty list.
        for (UploadFile uploadFile : getUploadFiles()) {
            Attachment attachment = new Attachment(uploadFile);
            // Stores ids, not objects: the user's id and the id of the user's unit.
            attachment.setUserId(user.getUserId());
            attachment.setOrganId(user.getOrgan().getOrganId());
            // Saving copies the file into storage and assigns attachId, which is read on the next
            // lines.
            attachmentService.saveOrUpdate(attachment);
            Map<String, String> item = new HashMap<String, String>();
            item.put("attachId", attachment.getAttachId());
            item.put("attachName", attachment.getAttachName());
            result.add(item);
        }
        // Rendered by the json result; the order matches the order of the uploaded files.
        setResultData(result);
        return "json";
    }

    public String download() {
        // A null from get is passed on as is; DownloadResult then answers 404.
        setResultData(attachmentService.get(getId()));
        return "download";
    }

    public void setAttachmentService(AttachmentService attachmentService) {
        this.attachmentService = attachmentService;
    }
}
