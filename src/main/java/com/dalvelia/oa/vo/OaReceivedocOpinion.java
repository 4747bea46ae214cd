package com.dalvelia.oa.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * OaReceivedocOpinion entity.
 */
public class OaReceivedocOpinion implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	/**
	 * Opinion recorded at one activity on a received document. Unlike OaDocumentOpinion, it refers
	 * to the document by a String id, not an object.
	 */
	private String opinionId;
	private String activityId;
	private String documentId;
	/**
	 * Boxed Integers may be null, and unboxing a null throws NullPointerException.
	 */
	private Integer procedureStatus;
	private Integer resultStatus;
	private String opinion;
	/**
	 * Despite the Id suffix, these hold whole User and Organ objects. Mapping by property uses
	 * processUser and processOrgan, while mapping by field uses processUserId and processOrganId.
	 */
	private User processUserId;
	private Organ processOrganId;
	private Date processTime;

	// Constructors

	/** default constructor */
	public OaReceivedocOpinion() {
	}

	/** minimal constructor */
	public OaReceivedocOpinion(String opinionId) {
		this.opinionId = opinionId;
	}

	/** full constructor */
	public OaReceivedocOpinion(String opinionId, String activityId,
			String documentId, Integer procedureStatus, Integer resultStatus,
			String opinion, User processUserId, Organ processOrganId,
			Date processTime) {
		this.opinionId = opinionId;
		this.activityId = activityId;
		this.documentId = documentId;
		this.procedureStatus = procedureStatus;
		this.resultStatus = resultStatus;
		this.opinion = opinion;
		this.processUserId = processUserId;
		this.processOrganId = processOrganId;
		this.processTime = processTime;
	}

	// Property accessors

	public String getOpinionId() {
		return this.opinionId;
	}

	public void setOpinionId(String opinionId) {
		this.opinionId = opinionId;
	}

	public String getActivityId() {
		return this.activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getDocumentId() {
		return this.documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public Integer getProcedureStatus() {
		return this.procedureStatus;
	}

	public void setProcedureStatus(Integer procedureStatus) {
		this.procedureStatus = procedureStatus;
	}

	public Integer getResultStatus() {
		return this.resultStatus;
	}

	public void setResultStatus(Integer resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getOpinion() {
		return this.opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public User getProcessUser() {
		return this.processUserId;
	}

	/**
	 * Stores the User object as given into processUserId, with no null check.
	 */
	public void setProcessUser(User user) {
		this.processUserId = user;
	}

	public Organ getProcessOrgan() {
		return this.processOrganId;
	}

	public void setProcessOrgan(Organ organ) {
		this.processOrganId = organ;
	}

	public Date getProcessTime() {
		return this.processTime;
	}

	public void setProcessTime(Date processTime) {
		this.processTime = processTime;
	}

}
