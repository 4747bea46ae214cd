/*
 * Archive record for a received document. It keeps a link to the source DocReceive and its own
 * copies of the name, issuer, numbers, dates and codes. It is tied to a unit through an Organ
 * reference. It holds no logic, and each field is a plain getter and setter pair.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 第一版归档：一份收文归档时的副本，按单位（organId）查询。
 */
public class DocBackup implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key string; nothing in this class generates it.
     */
    private String docBackupId;

    /**
     * The received document this archive copy came from; the copied fields below are stored
     * separately, so editing them does not change the source document.
     */
    private DocReceive docReceive;

    /**
     * Category reference copied from the document; an Organ-scoped DocType object, not its id.
     */
    private DocType docType;

    /**
     * Document title as copied at archive time.
     */
    private String docName;

    /**
     * Issuing department kept as free text, not as a Department reference.
     */
    private String issueDepartment;

    /**
     * Issuing number as free text; no format is checked here.
     */
    private String issueNo;

    /**
     * Index string as free text; no format is checked here.
     */
    private String docIndex;

    /**
     * When the source document was received, as opposed to createTime, which is when this archive
     * record was made.
     */
    private Date receiveTime;

    /**
     * Integer code whose meaning this class does not define; null means unset.
     */
    private Integer docLevel;

    /**
     * Integer code whose meaning this class does not define; null means unset.
     */
    private Integer status;

    /**
     * Integer code whose meaning this class does not define; null means unset.
     */
    private Integer disposeWay;

    /**
     * Holds the Organ object itself despite the Id suffix; queries by unit go through this
     * reference.
     */
    private Organ organId;

    /**
     * User who made the archive record, held as an object reference.
     */
    private User createPerson;

    /**
     * When the archive record was made.
     */
    private Date createTime;

    public String getDocBackupId() {
        return docBackupId;
    }

    public void setDocBackupId(String docBackupId) {
        this.docBackupId = docBackupId;
    }

    public DocReceive getDocReceive() {
        return docReceive;
    }

    public void setDocReceive(DocReceive docReceive) {
        this.docReceive = docReceive;
    }

    public DocType getDocType() {
        return docType;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getIssueDepartment() {
        return issueDepartment;
    }

    public void setIssueDepartment(String issueDepartment) {
        this.issueDepartment = issueDepartment;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public String getDocIndex() {
        return docIndex;
    }

    public void setDocIndex(String docIndex) {
        this.docIndex = docIndex;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Integer getDocLevel() {
        return docLevel;
    }

    public void setDocLevel(Integer docLevel) {
        this.docLevel = docLevel;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDisposeWay() {
        return disposeWay;
    }

    public void setDisposeWay(Integer disposeWay) {
        this.disposeWay = disposeWay;
    }

    public Organ getOrganId() {
        return organId;
    }

    public void setOrganId(Organ organId) {
        this.organId = organId;
    }

    public User getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(User createPerson) {
        this.createPerson = createPerson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
