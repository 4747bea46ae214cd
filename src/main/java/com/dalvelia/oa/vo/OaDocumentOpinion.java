/*
 * Holds one opinion record on a document flow: the User and Organ that processed it, the time, the
 * activity id, two integer status codes, the opinion text and an attachment id. Every property is
 * a plain field behind a getter and setter pair with no checks, so any value, null included, is
 * stored as given. No constructor is declared, so instances start with every field null and are
 * filled through setters.
 */
package com.dalvelia.oa.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * OaDocumentOpinion entity.
 * 
 */
public class OaDocumentOpinion implements Serializable {

	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6074157111664037784L;

	private String opinionId;
	private String attachId;
	/**
	 * Holds the linked flow object itself rather than its id, so serializing an opinion also
	 * serializes that object whenever it is non-null, and its class must then be Serializable too.
	 */
	private OaDocumentFlow oaDocument;
	private String activityId;
	private Integer procedureStatus;
	private Integer resultStatus;
	private String opinion;
	private User processUser;
	private Organ processOrgan;
	private Date processTime;

	public String getOpinionId() {
		return opinionId;
	}

	public void setOpinionId(String opinionId) {
		this.opinionId = opinionId;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public OaDocumentFlow getOaDocument() {
		return oaDocument;
	}

	public void setOaDocument(OaDocumentFlow oaDocument) {
		this.oaDocument = oaDocument;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public Integer getProcedureStatus() {
		return procedureStatus;
	}

	public void setProcedureStatus(Integer procedureStatus) {
		this.procedureStatus = procedureStatus;
	}

	public Integer getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(Integer resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public User getProcessUser() {
		return processUser;
	}

	public void setProcessUser(User processUser) {
		this.processUser = processUser;
	}

	public Organ getProcessOrgan() {
		return processOrgan;
	}

	public void setProcessOrgan(Organ processOrgan) {
		this.processOrgan = processOrgan;
	}

	/**
	 * Returns the stored Date instance itself, so a caller that mutates it also changes this
	 * record's processing time.
	 */
	public Date getProcessTime() {
		return processTime;
	}

	public void setProcessTime(Date processTime) {
		this.processTime = processTime;
	}

}
