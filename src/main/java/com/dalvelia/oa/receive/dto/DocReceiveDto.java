/*
 * Carries a received document, its DocReady record and its attachments between the registration
 * form and the service. The same object also serves as a list filter through the receive-date
 * range. It holds no logic: each field is a plain getter and setter pair, and any field may be
 * null.
 */
package com.dalvelia.oa.receive.dto;

import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.attachment.domain.Attachment;

import java.util.Date;
import java.util.List;

/**
 * 收文登记表单与列表查询条件：收文本身、拟办（拟办人）以及收文日期范围。
 */
public class DocReceiveDto {
    /**
     * The received document being registered, or the filter values for a list query.
     */
    private DocReceive docReceive;
    /**
     * The DocReady record that goes with docReceive; nothing here ties the two together, so
     * callers must pair them.
     */
    private DocReady docReady;
    /**
     * Lower end of the receive-date filter; null leaves that end open to whatever query reads it.
     */
    private Date receiveTimeStart;
    /**
     * Upper end of the receive-date filter; nothing here checks that it is not before
     * receiveTimeStart.
     */
    private Date receiveTimeEnd;
    /**
     * Attachments kept beside the document; the list is stored and returned as given, not copied.
     */
    private List<Attachment> attachmentList;

    public DocReceive getDocReceive() {
        return docReceive;
    }

    public void setDocReceive(DocReceive docReceive) {
        this.docReceive = docReceive;
    }

    public DocReady getDocReady() {
        return docReady;
    }

    public void setDocReady(DocReady docReady) {
        this.docReady = docReady;
    }

    public Date getReceiveTimeStart() {
        return receiveTimeStart;
    }

    public void setReceiveTimeStart(Date receiveTimeStart) {
        this.receiveTimeStart = receiveTimeStart;
    }

    public Date getReceiveTimeEnd() {
        return receiveTimeEnd;
    }

    public void setReceiveTimeEnd(Date receiveTimeEnd) {
        this.receiveTimeEnd = receiveTimeEnd;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
