/*
 * Collects the files of a multipart request into UploadFile objects, grouped by form field name.
 * Each object pairs the server-side temporary file with the name the client sent. fromRequest
 * unwraps the request until it reaches the Struts multipart wrapper and reads its file parameters.
 * A request that is not multipart gives an empty map.
 */
package com.dalvelia.web.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;

import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.dispatcher.multipart.UploadedFile;

/**
 * 本次请求上传的一个文件：服务器上的临时文件（请求结束即删除）与客户端原文件名。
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

    /** multipart 请求中按表单字段名分组的上传文件；不是 multipart 请求时为空。 */
    public static Map<String, List<UploadFile>> fromRequest(ServletRequest request) {
        Map<String, List<UploadFile>> result = new LinkedHashMap<String, List<UploadFile>>();
        // MultiPartRequestWrapper is itself a request wrapper, so the loop must stop on it;
        // without the second test it would unwrap past it and find no files.
        while (request instanceof ServletRequestWrapper && !(request instanceof MultiPartRequestWrapper)) {
            request = ((ServletRequestWrapper) request).getRequest();
        }
        if (request instanceof MultiPartRequestWrapper) {
            MultiPartRequestWrapper multiPart = (MultiPartRequestWrapper) request;
            Enumeration<String> names = multiPart.getFileParameterNames();
            while (names != null && names.hasMoreElements()) {
                String name = names.nextElement();
                UploadedFile[] files = multiPart.getFiles(name);
                String[] fileNames = multiPart.getFileNames(name);
                List<UploadFile> list = new ArrayList<UploadFile>();
                // The file array and the name array are read by the same index, so the i-th
                // temporary file gets the i-th client name. A field with no files maps to an empty
                // list.
                for (int i = 0; files != null && i < files.length; i++) {
                    list.add(new UploadFile(new File(files[i].getAbsolutePath()), fileNames[i]));
                }
                result.put(name, list);
            }
        }
        return result;
    }
}
