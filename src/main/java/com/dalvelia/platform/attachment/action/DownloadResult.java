/*
 * Struts result type that streams an Attachment's stored file to the response. It takes the
 * Attachment from the action's resultData, finds the file through the bmpUploadBehavior storage,
 * and sends 404 when there is no attachment, no path or no regular file. Otherwise it sets the
 * MIME type from the file name and the Content-Disposition header, then copies the bytes.
 */
package com.dalvelia.platform.attachment.action;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadBehavior;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

/**
 * 结果类型 download：把 Action 的 resultData（一个 Attachment）的文件发给浏览器，找不到时 404。
 */
public class DownloadResult implements Result {
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(ActionInvocation invocation) throws Exception {
        // The action must extend PlatformAction and leave an Attachment, or null, in resultData;
        // any other type fails the cast.
        Attachment attachment = (Attachment) ((PlatformAction) invocation.getAction()).getResultData();
        HttpServletResponse response = ServletActionContext.getResponse();
        // The attachment and path checks come first, so storage is only asked to resolve a
        // non-null path.
        File file = attachment == null || attachment.getAttachUrl() == null ? null : ((UploadBehavior) ContextUtils.getDefaultContext()
                .getBean("bmpUploadBehavior")).getFileStorage().getFile(attachment.getAttachUrl());
        // Directories and missing paths both count as not found.
        if (file == null || !file.isFile()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        String name = attachment.getAttachName();
        // Looked up by file name in the servlet container's MIME table; unknown extensions fall
        // back to octet-stream.
        String type = ServletActionContext.getServletContext().getMimeType(name);
        response.setContentType(type == null ? "application/octet-stream" : type);
        response.setHeader("Content-Disposition",
                "attachment; filename*=UTF-8''" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
        // Streams the file straight to the response, so the whole file is never held in memory.
        Files.copy(file.toPath(), response.getOutputStream());
    }
}
