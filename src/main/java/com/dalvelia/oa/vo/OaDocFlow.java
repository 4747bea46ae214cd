/*
 * Persistent mapping from a business id to a file path, with its own key. It holds no logic.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * 公文业务（businessId）对应的 Word 文件路径。
 */
public class OaDocFlow implements Serializable {
    private static final long serialVersionUID = 1L;
    private String docFlowId;
    /**
     * Id of the business record that owns the file; nothing here checks that it is unique.
     */
    private String businessId;
    /**
     * Path string stored as given; nothing here checks that it exists.
     */
    private String url;

    public String getDocFlowId() {
        return docFlowId;
    }

    public void setDocFlowId(String docFlowId) {
        this.docFlowId = docFlowId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
