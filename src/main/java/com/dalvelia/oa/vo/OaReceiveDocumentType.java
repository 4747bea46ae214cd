/*
 * Persistent key and name pair for a received-document subtype. It holds no logic.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * 收文公文小类（表 oa_receive_document_type）：OaReceiveDocument.documentTypeId 所指的类别。
 */
public class OaReceiveDocumentType implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primary key string that other records store to point at this type.
     */
    private String documentTypeId;
    /**
     * Display name; uniqueness is not checked here.
     */
    private String typeName;

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(String documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
