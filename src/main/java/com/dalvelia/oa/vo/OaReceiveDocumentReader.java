/*
 * Tracks one reader of a received document: the document and user ids, a read status and the last
 * time it was read. Values go in through the constructors or setters unchanged, with no check that
 * readStatus is one of the listed codes.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * OaReceiveDocumentReader entity. 
 */
public class OaReceiveDocumentReader  implements Serializable {

		// Fields
	
	private static final long serialVersionUID = 1L;

	private String readerId;				//读者ID
	private String receiveDocumentId;		//关联OA_RECEIVE_DOCUMENT
	private String userId;					//用户ID 关联USRE_INFO表，并非USER表
	/**
	 * Status codes are Strings, so "1" and the number 1 never match; compare with equals on the
	 * text.
	 */
	private String readStatus;				//阅读状态 1为未阅读 2为已阅读3为待阅读
	private Date lastReadTime;				//最近阅读时间

	// Constructors

	/** default constructor */
	public OaReceiveDocumentReader() {
	}

	/** minimal constructor */
	public OaReceiveDocumentReader(String readerId) {
		this.readerId = readerId;
	}

	/** full constructor */
	public OaReceiveDocumentReader(String readerId, String receiveDocumentId,
			String userId, String readStatus, Date lastReadTime) {
		// Order is readerId, receiveDocumentId, userId, readStatus, lastReadTime.
		this.readerId = readerId;
		this.receiveDocumentId = receiveDocumentId;
		this.userId = userId;
		this.readStatus = readStatus;
		this.lastReadTime = lastReadTime;
	}

	// Property accessors

	public String getReaderId() {
		return this.readerId;
	}

	public void setReaderId(String readerId) {
		this.readerId = readerId;
	}

	public String getReceiveDocumentId() {
		return this.receiveDocumentId;
	}

	public void setReceiveDocumentId(String receiveDocumentId) {
		this.receiveDocumentId = receiveDocumentId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReadStatus() {
		return this.readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public Date getLastReadTime() {
		return this.lastReadTime;
	}

	/**
	 * Keeps the caller's Date instance, so later changes to that object also change the recorded
	 * read time.
	 */
	public void setLastReadTime(Date lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

}
