/*
 * Keeps uploaded files under a root directory: store copies a file in and returns its relative
 * path, getFile resolves that path back, and delete removes the file.
 */
package com.dalvelia.web.upload;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.dalvelia.common.lang.UUIDGenerator;

/**
 * 上传文件的存放目录。文件以相对于根目录的路径（yyyyMM/uuid）标识。
 */
public class FileStorage {
    private File root;

    public FileStorage(File root) {
        this.root = root;
    }

    /** 复制文件到存放目录，返回其相对路径。 */
    public String store(File file) {
        // A six-digit year-month folder plus a 32-character UUID file name with no extension, so
        // each month's uploads share one folder.
        String url = new SimpleDateFormat("yyyyMM").format(new Date()) + "/" + UUIDGenerator.generateUUID32();
        File target = getFile(url);
        try {
            Files.createDirectories(target.getParentFile().toPath());
            // Files.copy fails if the target exists, and the fresh UUID name keeps targets
            // distinct. I/O failures are rethrown unchecked with the source file in the message.
            Files.copy(file.toPath(), target.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("保存上传文件失败：" + file, e);
        }
        return url;
    }

    public File getFile(String url) {
        return new File(root, url);
    }

    public void delete(String url) {
        if (url != null) {
            // The boolean result is ignored, so a missing file passes silently; a null path does
            // nothing.
            getFile(url).delete();
        }
    }
}
