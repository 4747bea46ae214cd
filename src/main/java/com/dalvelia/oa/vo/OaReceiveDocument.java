/*
 * Carries the common information of one received document: sender, sender's file number, title,
 * internal number, receive time, secrecy level, summary and an edit-permission status, plus ids
 * linking it to a document type, a category and a drafter. The type appears twice, as
 * documentTypeId and as the OaReceiveDocumentType object, and setting one never updates the other,
 * so the two can disagree unless both are set. Instances are built empty, with only the id, or
 * through the thirteen-argument constructor, and changed through setters that store values
 * unchecked.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * OaReceiveDocument entity.
 */
public class OaReceiveDocument implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;

	private String receiveDocumentId;
	private String documentTypeId;	//关联OA_RECEIVE_DOCUMENT_TYPE(收文公文小类表)
	private String categoryId;		//关联OA_DOCUMENT_CATEGORY(OA公文大类别表)
	private String processUserId;	//拟稿人
	private OaReceiveDocumentType documentType;
	private String sendOrgan;		//来文机关
	private String sendFileNo;		//来文字号
	private String fileTitle;		//收文标题
	private String documentNo;		//收文编号
	private Date receiveTime;		//收文时间
	/**
	 * Integer rather than int, so null is possible besides the four listed codes; nothing in this
	 * class restricts the range.
	 */
	private Integer secrecyLevel;	//密级 0普通、1秘密、2机密、3绝密
	private String opinion;			//摘要
	/**
	 * The status flag is a String, so checks compare text such as "0" or "1" with equals rather
	 * than numbers.
	 */
	private String status;			//状态 0不允许编辑，1，允许编辑

	// Constructors

	/** default constructor */
	public OaReceiveDocument() {
	}

	/** minimal constructor */
	public OaReceiveDocument(String receiveDocumentId) {
		this.receiveDocumentId = receiveDocumentId;
	}

	/** full constructor */
	public OaReceiveDocument(String receiveDocumentId, String documentTypeId, String categoryId,
			String processUserId, OaReceiveDocumentType documentType, String sendOrgan, String sendFileNo,
			String fileTitle, String documentNo, Date receiveTime,
			Integer secrecyLevel, String opinion, String status) {
		// Thirteen parameters in field order, most of them Strings; a misplaced String argument
		// compiles and ends up in the wrong field.
		this.receiveDocumentId = receiveDocumentId;
		this.documentTypeId = documentTypeId;
		this.categoryId = categoryId;
		this.processUserId = processUserId;
		this.documentType = documentType;
		this.sendOrgan = sendOrgan;
		this.sendFileNo = sendFileNo;
		this.fileTitle = fileTitle;
		this.documentNo = documentNo;
		this.receiveTime = receiveTime;
		this.secrecyLevel = secrecyLevel;
		this.opinion = opinion;
		this.status = status;
	}

	// Property accessors

	public String getReceiveDocumentId() {
		return this.receiveDocumentId;
	}

	public void setReceiveDocumentId(String receiveDocumentId) {
		this.receiveDocumentId = receiveDocumentId;
	}

	public String getDocumentTypeId() {
		return this.documentTypeId;
	}

	public void setDocumentTypeId(String documentTypeId) {
		this.documentTypeId = documentTypeId;
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getProcessUserId() {
		return this.processUserId;
	}

	public void setProcessUserId(String processUserId) {
		this.processUserId = processUserId;
	}

	public OaReceiveDocumentType getDocumentType() {
		return this.documentType;
	}

	public void setDocumentType(OaReceiveDocumentType documentType) {
		this.documentType = documentType;
	}

	public String getSendOrgan() {
		return this.sendOrgan;
	}

	public void setSendOrgan(String sendOrgan) {
		this.sendOrgan = sendOrgan;
	}

	public String getSendFileNo() {
		return this.sendFileNo;
	}

	public void setSendFileNo(String sendFileNo) {
		this.sendFileNo = sendFileNo;
	}

	public String getFileTitle() {
		return this.fileTitle;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public String getDocumentNo() {
		return this.documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	/**
	 * Returns the stored Date itself; changing it through the returned reference changes this
	 * document's receive time.
	 */
	public Date getReceiveTime() {
		return this.receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public Integer getSecrecyLevel() {
		return this.secrecyLevel;
	}

	public void setSecrecyLevel(Integer secrecyLevel) {
		this.secrecyLevel = secrecyLevel;
	}

	public String getOpinion() {
		return this.opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
