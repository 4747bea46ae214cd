/*
 * Describes one duty entry with a number, a name and a sort value, tied to an oaPersonDutyId. It
 * is a plain bean: the minimal constructor fills only personDutyId, the full one fills all five
 * fields, and setters overwrite any field without checks.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * OaProcessPersonDuty entity. 
 */
public class OaProcessPersonDuty  implements Serializable {

	// Fields
	
	private static final long serialVersionUID = 1L;

	private String personDutyId;
	private String oaPersonDutyId;
	private String dutyNo;
	private String dutyName;
	/**
	 * Boxed Integer, so an unset sort stays null; unboxing it to int, as in a numeric comparison,
	 * throws NullPointerException.
	 */
	private Integer sort;

	// Constructors

	/** default constructor */
	public OaProcessPersonDuty() {
	}

	/** minimal constructor */
	public OaProcessPersonDuty(String personDutyId) {
		this.personDutyId = personDutyId;
	}

	/** full constructor */
	public OaProcessPersonDuty(String personDutyId, String oaPersonDutyId, String dutyNo, 
			String dutyName, Integer sort) {
		// Argument order matters, because the first four parameters are all Strings and can be
		// swapped without a compile error.
		this.personDutyId = personDutyId;
		this.oaPersonDutyId = oaPersonDutyId;
		this.dutyNo = dutyNo;
		this.dutyName = dutyName;
		this.sort = sort;
	}

	// Property accessors

	public String getPersonDutyId() {
		return this.personDutyId;
	}

	public void setPersonDutyId(String personDutyId) {
		this.personDutyId = personDutyId;
	}

	public String getOaPersonDutyId() {
		return this.oaPersonDutyId;
	}

	public void setOaPersonDutyId(String oaPersonDutyId) {
		this.oaPersonDutyId = oaPersonDutyId;
	}

	public String getDutyNo() {
		return this.dutyNo;
	}

	public void setDutyNo(String dutyNo) {
		this.dutyNo = dutyNo;
	}

	public String getDutyName() {
		return this.dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public Integer getSort() {
		return this.sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

}
