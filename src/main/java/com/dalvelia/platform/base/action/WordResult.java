/*
 * Struts2 result that renders a FreeMarker template as a Word download: the constructor fixes the
 * content type, and doExecute adds an attachment header before handing rendering to
 * FreemarkerResult.
 */
package com.dalvelia.platform.base.action;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.views.freemarker.FreemarkerResult;

import com.opensymphony.xwork2.ActionInvocation;

import freemarker.template.TemplateException;

/**
 * 结果类型 word：用 FreeMarker 模板输出 Word 文档，作为附件 fileName 下载。
 */
public class WordResult extends FreemarkerResult {
    private static final long serialVersionUID = 1L;
    /**
     * Download name used unless the result configuration sets fileName.
     */
    private String fileName = "export.doc";

    public WordResult() {
        setContentType("application/msword");
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void doExecute(String location, ActionInvocation invocation) throws IOException, TemplateException {
        // The header must be set before super.doExecute writes the body, because headers cannot
        // change once the response is committed. The name is URL-encoded as UTF-8 for the
        // filename* form.
        ServletActionContext.getResponse().setHeader("Content-Disposition",
                "attachment; filename*=UTF-8''" + URLEncoder.encode(fileName, "UTF-8"));
        super.doExecute(location, invocation);
    }
}
