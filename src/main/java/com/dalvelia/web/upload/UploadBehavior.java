/*
 * Holds the upload storage as configured: setting the upload root builds a FileStorage on that
 * directory, and getFileStorage returns null until that setter has run.
 */
package com.dalvelia.web.upload;

import java.io.File;

/**
 * 上传配置（bean bmpUploadBehavior）：上传根目录见 oa.properties 的 upload.root。
 */
public class UploadBehavior {
    private FileStorage fileStorage;

    public void setUploadRoot(String uploadRoot) {
        this.fileStorage = new FileStorage(new File(uploadRoot));
    }

    public FileStorage getFileStorage() {
        return fileStorage;
    }
}
