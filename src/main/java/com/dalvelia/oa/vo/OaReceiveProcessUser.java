/*
 * Records one handler of a received document: the department and user who acted, their suggestion
 * text and the time they acted, keyed by processUserId and linked by receiveDocumentId. It is a
 * plain bean with three constructors and unchecked setters; fields left out of a constructor stay
 * null.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * OaReceiveProcessUser entity. 
 */
public class OaReceiveProcessUser implements Serializable {

	// Fields
	
	private static final long serialVersionUID = 1L;


	private String processUserId;
	private String receiveDocumentId;		//关联OA_RECEIVE_DOCUMENT(收文公共信息)
	/**
	 * departmentId and userId are separate Strings, so nothing in this class ties the user to that
	 * department.
	 */
	private String departmentId;
	private String userId;
	private String opinion;					//处理建议
	private Date   processTime;				//处理时间

	// Constructors

	/** default constructor */
	public OaReceiveProcessUser() {
	}

	/** minimal constructor */
	public OaReceiveProcessUser(String processUserId) {
		this.processUserId = processUserId;
	}

	/** full constructor */
	public OaReceiveProcessUser(String processUserId, String receiveDocumentId, 
			String departmentId, String userId, String opinion, Date processTime) {
		// Six parameters in field order; the five Strings can be swapped without a compile error.
		this.processUserId = processUserId;
		this.receiveDocumentId = receiveDocumentId;
		this.departmentId = departmentId;
		this.userId = userId;
		this.opinion = opinion;
		this.processTime = processTime;
	}

	// Property accessors

	public String getProcessUserId() {
		return this.processUserId;
	}

	public void setProcessUserId(String processUserId) {
		this.processUserId = processUserId;
	}

	public String getReceiveDocumentId() {
		return this.receiveDocumentId;
	}

	public void setReceiveDocumentId(String receiveDocumentId) {
		this.receiveDocumentId = receiveDocumentId;
	}

	public String getDepartmentId() {
		return this.departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOpinion() {
		return this.opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	/**
	 * Returns the same Date object that was stored, not a copy.
	 */
	public Date getProcessTime() {
		return this.processTime;
	}

	public void setProcessTime(Date processTime) {
		this.processTime = processTime;
	}

}
