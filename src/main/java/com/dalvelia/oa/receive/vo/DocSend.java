/*
 * Persistent link between one received document and one reader, with two timestamps. It holds no
 * logic, and each field is a plain getter and setter pair.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 收文分发：把一份收文分发给一位阅读人（inceptPerson）。
 */
public class DocSend implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key string; nothing in this class generates it.
     */
    private String docSendId;

    /**
     * The received document being handed out; several DocSend rows may point to the same one, one
     * per reader.
     */
    private DocReceive docReceive;

    /**
     * The reader, held as a User object rather than an id.
     */
    private User inceptPerson;

    /**
     * When the record was made.
     */
    private Date createTime;

    /**
     * A separate timestamp from createTime; this class keeps no order or check between the two.
     */
    private Date sendTime;

    public String getDocSendId() {
        return docSendId;
    }

    public void setDocSendId(String docSendId) {
        this.docSendId = docSendId;
    }

    public DocReceive getDocReceive() {
        return docReceive;
    }

    public void setDocReceive(DocReceive docReceive) {
        this.docReceive = docReceive;
    }

    public User getInceptPerson() {
        return inceptPerson;
    }

    public void setInceptPerson(User inceptPerson) {
        this.inceptPerson = inceptPerson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }
}
