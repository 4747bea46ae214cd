/*
 * Holds one opinion on a received document at a workflow activity: the document and activity ids,
 * two integer status codes, the opinion text, and the User, Organ and time of processing. Unlike
 * the id fields, processUser and processOrgan hold full objects, so serializing an opinion also
 * writes those objects when they are non-null. Three constructors fill none, one or all nine
 * fields, and setters overwrite without checks.
 */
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
	private String opinionId;
	private String activityId;
	private String documentId;
	/**
	 * Both status codes are boxed Integers, null when unset; unboxing a null one to int throws
	 * NullPointerException.
	 */
	private Integer procedureStatus;
	private Integer resultStatus;
	private String opinion;
	private User processUser;
	private Organ processOrgan;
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
			String opinion, User processUser, Organ processOrgan,
			Date processTime) {
		// Nine parameters in field order; the adjacent Strings (activityId, documentId) and
		// Integers (procedureStatus, resultStatus) can be swapped without a compile error.
		this.opinionId = opinionId;
		this.activityId = activityId;
		this.documentId = documentId;
		this.procedureStatus = procedureStatus;
		this.resultStatus = resultStatus;
		this.opinion = opinion;
		this.processUser = processUser;
		this.processOrgan = processOrgan;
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
		return this.processUser;
	}

	/**
	 * Stores the User object as given into processUser, with no null check.
	 */
	public void setProcessUser(User user) {
		this.processUser = user;
	}

	public Organ getProcessOrgan() {
		return this.processOrgan;
	}

	/**
	 * Stores the Organ reference as given, so passing null clears the processing organ.
	 */
	public void setProcessOrgan(Organ organ) {
		this.processOrgan = organ;
	}

	public Date getProcessTime() {
		return this.processTime;
	}

	/**
	 * The Date is kept by reference, so the caller's later changes to it show up here.
	 */
	public void setProcessTime(Date processTime) {
		this.processTime = processTime;
	}

}
