/*
 * Joins a user id to a personDutyId under its own processUserId, as three plain String fields.
 * Constructors take no values, the id only, or all three; nothing here checks that the ids refer
 * to existing records.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * OaProcessUser entity. 
 */
public class OaProcessUser  implements Serializable {

		// Fields
	
	private static final long serialVersionUID = 1L;
	
	private String processUserId;
	private String personDutyId;
	private String userId;

	// Constructors

	/** default constructor */
	public OaProcessUser() {
	}

	/** minimal constructor */
	public OaProcessUser(String processUserId) {
		this.processUserId = processUserId;
	}

	/** full constructor */
	public OaProcessUser(String processUserId, String personDutyId, String userId) {
		// Parameters follow field order; all three are Strings, so swapped ids still compile and
		// land in the wrong fields.
		this.processUserId = processUserId;
		this.personDutyId = personDutyId;
		this.userId = userId;
	}

	// Property accessors

	public String getProcessUserId() {
		return this.processUserId;
	}

	public void setProcessUserId(String processUserId) {
		this.processUserId = processUserId;
	}

	public String getPersonDutyId() {
		return this.personDutyId;
	}

	public void setPersonDutyId(String personDutyId) {
		this.personDutyId = personDutyId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
