/*
 * Adds one per-reader field to OaDocumentFlow and inherits every other field and accessor
 * unchanged.
 */
package com.dalvelia.oa.vo;

/**
 * 已签发（ISSUED）或归档（BACKUP）的发文，字段同发文流程记录 OaDocumentFlow（不用 business_id）。
 * readStatus 是当前读者的阅读状态，不保存。
 */
public class OaDocument extends OaDocumentFlow {
    private static final long serialVersionUID = 1L;
    /**
     * Filled in per reader at query time; two readers loading the same document get separate
     * objects with their own value.
     */
    private String readStatus;

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
