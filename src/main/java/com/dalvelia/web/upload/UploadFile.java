package com.dalvelia.web.upload;

import java.io.File;

/**
 * 本次请求上传的一个文件：服务器上的临时文件与客户端原文件名。
 */
public class UploadFile {
    private File file;
    private String fileName;

    public UploadFile(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }
}
