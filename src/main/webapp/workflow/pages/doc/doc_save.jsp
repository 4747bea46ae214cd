<%@ page contentType="text/html; charset=UTF-8" import="java.io.File,java.nio.file.Files,java.nio.file.StandardCopyOption,java.util.List,com.dalvelia.component.constant.ConstantPool,com.dalvelia.web.upload.UploadFile,com.dalvelia.workflow.common.BmpOaConstant"%><%--
 Receives the document saved from the Word control (multipart field "file") and stores it as
 <saveDocPath>/doc/flow/<userUUID>.doc, which oaDocument_downLoadWord?oaDocument.attachId=/doc/flow/<userUUID> serves;
 given a businessId, also as that business's current document <saveDocPath>/doc/document/<businessId>.doc.
--%><%
    List<UploadFile> files = UploadFile.fromRequest(request).get("file");
    String userUUID = request.getParameter("userUUID");
    if (files == null || files.isEmpty() || userUUID == null || !userUUID.matches("[\\w-]+")) {
        response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        out.print("保存失败：没有收到文档。");
    } else {
        File target = new File(ConstantPool.getConstant(BmpOaConstant.class).getSaveDocPath() + "/doc/flow/" + userUUID + ".doc");
        Files.createDirectories(target.getParentFile().toPath());
        Files.copy(files.get(0).getFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String businessId = request.getParameter("businessId");
        if (businessId != null && businessId.matches("[\\w-]+")) {
            File current = new File(target.getParentFile().getParentFile(), "document/" + businessId + ".doc");
            Files.createDirectories(current.getParentFile().toPath());
            Files.copy(target.toPath(), current.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        out.print("文档已保存。");
    }
%>
