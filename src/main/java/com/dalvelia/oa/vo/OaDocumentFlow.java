/*
 * Persistent record of one step in the outgoing-document flow. It holds title, number, body,
 * recipients, signature image lists, template, status and people, plus the set of opinions. It
 * holds no logic: each accessor reads or writes one field, and several fields hold encoded strings
 * whose formats callers must keep.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

/**
 * 发文流转记录（表 oa_document_flow）：发文流程每一步保存一条，主键为该步骤的历史任务编号。
 */
public class OaDocumentFlow implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键，即该步骤的历史任务编号 */
    private String documentId;
    /** 业务编号 */
    private String business_id;
    /** 标题 */
    private String title;
    /** 文号 */
    private String documentNo;
    /** 正文 */
    private String content;
    /** 主送单位，逗号分隔 */
    private String sendWhere;
    /** 签发图片，image=yyyy-MM-dd 逗号分隔 */
    private String issuedDocment;
    /** 会签图片，格式同上 */
    private String countersign;
    /** Word 公文路径（/doc/flow/uuid） */
    private String attachId;
    /** 密级 */
    private Integer secrecyLevel;
    /** 创建时间 */
    private Date createTime;
    /** 创建人 */
    private User createUser;
    /** 创建部门 */
    private Department createDepartment;
    /** 创建单位 */
    private Organ createOrgan;
    /** 套红模板 */
    private TaoHongTemplate taoHongTemplate;
    /** 状态 */
    private String status;
    /** 路径 */
    private String path;
    /** 备注 */
    private String remark;
    /** 审核人 */
    private String aduitUser;
    /** 核稿人 */
    private String checkUser;
    /** 拟稿人 */
    private String initiateUser;
    /** 份数 */
    private Integer documentCount;
    /** 意见 */
    private Set<OaDocumentOpinion> oaDocumentOpinions;

    /**
     * Same value as the history task id of the step that wrote this record, so each step yields a
     * separate row.
     */
    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * The bean property keeps the underscore, so property-based mappings and expressions must
     * spell it business_id.
     */
    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Document number as free text; no format or uniqueness is checked here.
     */
    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    /**
     * Body text stored as one string; no length limit is applied here.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendWhere() {
        return sendWhere;
    }

    /**
     * Stored as one comma-separated string; the setter neither splits nor checks the entries.
     */
    public void setSendWhere(String sendWhere) {
        this.sendWhere = sendWhere;
    }

    public String getIssuedDocment() {
        return issuedDocment;
    }

    /**
     * Keeps the encoded image=date list as given; callers must write and parse that format
     * themselves.
     */
    public void setIssuedDocment(String issuedDocment) {
        this.issuedDocment = issuedDocment;
    }

    public String getCountersign() {
        return countersign;
    }

    /**
     * Same encoding as issuedDocment; no validation happens here.
     */
    public void setCountersign(String countersign) {
        this.countersign = countersign;
    }

    public String getAttachId() {
        return attachId;
    }

    /**
     * Despite the name, this holds a file path, not an attachment key.
     */
    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    /**
     * Integer wrapper, so null means no level was set.
     */
    public Integer getSecrecyLevel() {
        return secrecyLevel;
    }

    public void setSecrecyLevel(Integer secrecyLevel) {
        this.secrecyLevel = secrecyLevel;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this record.
     */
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

    /**
     * Owning unit, held as an Organ object; unit filters go through this reference.
     */
    public Organ getCreateOrgan() {
        return createOrgan;
    }

    public void setCreateOrgan(Organ createOrgan) {
        this.createOrgan = createOrgan;
    }

    /**
     * Template reference used for the red-header layout; null when none was chosen.
     */
    public TaoHongTemplate getTaoHongTemplate() {
        return taoHongTemplate;
    }

    public void setTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
        this.taoHongTemplate = taoHongTemplate;
    }

    /**
     * Free-form status string; this class does not restrict which values it takes.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Free-form path string; nothing here ties it to attachId.
     */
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

    /**
     * Reviewer kept as a string, not a User; the property name keeps the aduit spelling.
     */
    public String getAduitUser() {
        return aduitUser;
    }

    public void setAduitUser(String aduitUser) {
        this.aduitUser = aduitUser;
    }

    /**
     * Checker kept as a string, not a User reference.
     */
    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    /**
     * Drafter kept as a string, while createUser holds the creator as a User.
     */
    public String getInitiateUser() {
        return initiateUser;
    }

    public void setInitiateUser(String initiateUser) {
        this.initiateUser = initiateUser;
    }

    /**
     * Number of copies; Integer, so null means not given, and no range is checked.
     */
    public Integer getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(Integer documentCount) {
        this.documentCount = documentCount;
    }

    /**
     * Returns the set itself, not a copy; adding to or removing from it changes this record's
     * opinions.
     */
    public Set<OaDocumentOpinion> getOaDocumentOpinions() {
        return oaDocumentOpinions;
    }

    /**
     * Replaces the whole set; passing null leaves the record with no set at all.
     */
    public void setOaDocumentOpinions(Set<OaDocumentOpinion> oaDocumentOpinions) {
        this.oaDocumentOpinions = oaDocumentOpinions;
    }
}
