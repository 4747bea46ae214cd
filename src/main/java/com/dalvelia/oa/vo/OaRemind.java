/*
 * Records one reminder against a document flow: who sent it, to whom, when, at which activity
 * node, its content, level and reminder type. The documentId links to the flow by id only, so no
 * flow object is held here. Three constructors set none, the id only, or all nine fields, and the
 * setters store values unchecked.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * OaRemind entity. 
 */
public class OaRemind  implements Serializable {

	// Fields
	
	private static final long serialVersionUID = 1L;

	private String remindId;
	private String documentId;	//关联公共表OA_DOCUMENT_FLOW
	private String content;		//催办内容
	/**
	 * Boxed Integer, so an unset level is null rather than 0.
	 */
	private Integer level;		//催办级别
	/**
	 * remindUser and targetUser are both plain Strings, and this class does not check that they
	 * exist or differ.
	 */
	private String remindUser;	//催办人
	private Date remindTime;	//催办时间
	private String activityId;	//催办节点Id
	private String targetUser;	//被催办人
	private String remindType;	//催办类型，在途件、在办件

	// Constructors

	/** default constructor */
	public OaRemind() {
	}

	/** minimal constructor */
	public OaRemind(String remindId) {
		this.remindId = remindId;
	}

	/** full constructor */
	public OaRemind(String remindId, String documentId, String content, 
			Integer level, String remindUser, Date remindTime, String activityId, String targetUser, 
			String remindType) {
		// Parameter order follows the fields; swapping remindUser and targetUser, or activityId
		// and remindType, compiles and silently reverses their roles.
		this.remindId = remindId;
		this.documentId = documentId;
		this.content = content;
		this.level = level;
		this.remindUser = remindUser;
		this.remindTime = remindTime;
		this.activityId = activityId;
		this.targetUser = targetUser;
		this.remindType = remindType;
	}

	// Property accessors

	public String getRemindId() {
		return this.remindId;
	}

	public void setRemindId(String remindId) {
		this.remindId = remindId;
	}

	public String getDocumentId() {
		return this.documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getRemindUser() {
		return this.remindUser;
	}

	public void setRemindUser(String remindUser) {
		this.remindUser = remindUser;
	}

	public Date getRemindTime() {
		return this.remindTime;
	}

	public void setRemindTime(Date remindTime) {
		this.remindTime = remindTime;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(String targetUser) {
		this.targetUser = targetUser;
	}

	public String getRemindType() {
		return remindType;
	}

	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}

}
