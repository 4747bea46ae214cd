package com.dalvelia.oa.vo;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 已签发（ISSUED）或归档（BACKUP）的发文。readStatus 是当前读者的阅读状态，不保存。
 */
public class OaDocument implements Serializable {
    private static final long serialVersionUID = 1L;
    private String documentId;
    private String title;
    private String documentNo;
    private String content;
    private String sendWhere;
    private String issuedDocment;
    private String countersign;
    private String attachId;
    private Integer secrecyLevel;
    private Date createTime;
    private User createUser;
    private Department createDepartment;
    private Organ createOrgan;
    private TaoHongTemplate taoHongTemplate;
    private String status;
    private String path;
    private String remark;
    private String aduitUser;
    private String checkUser;
    private String initiateUser;
    private Integer documentCount;
    private Set<OaDocumentOpinion> oaDocumentOpinions;
    private String readStatus;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendWhere() {
        return sendWhere;
    }

    public void setSendWhere(String sendWhere) {
        this.sendWhere = sendWhere;
    }

    public String getIssuedDocment() {
        return issuedDocment;
    }

    public void setIssuedDocment(String issuedDocment) {
        this.issuedDocment = issuedDocment;
    }

    public String getCountersign() {
        return countersign;
    }

    public void setCountersign(String countersign) {
        this.countersign = countersign;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public Integer getSecrecyLevel() {
        return secrecyLevel;
    }

    public void setSecrecyLevel(Integer secrecyLevel) {
        this.secrecyLevel = secrecyLevel;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public User getCreateUser() {
        return createUser;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    public Department getCreateDepartment() {
        return createDepartment;
    }

    public void setCreateDepartment(Department createDepartment) {
        this.createDepartment = createDepartment;
    }

    public Organ getCreateOrgan() {
        return createOrgan;
    }

    public void setCreateOrgan(Organ createOrgan) {
        this.createOrgan = createOrgan;
    }

    public TaoHongTemplate getTaoHongTemplate() {
        return taoHongTemplate;
    }

    public void setTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
        this.taoHongTemplate = taoHongTemplate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAduitUser() {
        return aduitUser;
    }

    public void setAduitUser(String aduitUser) {
        this.aduitUser = aduitUser;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getInitiateUser() {
        return initiateUser;
    }

    public void setInitiateUser(String initiateUser) {
        this.initiateUser = initiateUser;
    }

    public Integer getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(Integer documentCount) {
        this.documentCount = documentCount;
    }

    public Set<OaDocumentOpinion> getOaDocumentOpinions() {
        return oaDocumentOpinions;
    }

    public void setOaDocumentOpinions(Set<OaDocumentOpinion> oaDocumentOpinions) {
        this.oaDocumentOpinions = oaDocumentOpinions;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
