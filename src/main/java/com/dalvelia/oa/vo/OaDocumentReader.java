/*
 * Links one reader to a document history entry and a user-info entry by string ids, and records
 * that reader's read status. All four fields are plain Strings with no validation. The minimal
 * constructor sets only readerId and leaves the rest null, while the full constructor takes all
 * four in field order.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * OaDocumentReader entity. 
 */
public class OaDocumentReader implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;
	
	private String readerId;
	private String documentHistoryId;	//关联OA_DOCUMENT_HISTORY(传阅公文流程公共信息)表
	private String userInfoId;			//关联OA_USER_INFO(信息和用户关联)
	private String readStatus;

	// Constructors

	/** default constructor */
	public OaDocumentReader() {
	}

	/** minimal constructor */
	public OaDocumentReader(String readerId) {
		this.readerId = readerId;
	}

	/** full constructor */
	public OaDocumentReader(String readerId, String documentHistoryId, String userInfoId, 
			String readStatus) {
		// All four parameters are Strings, so swapping two arguments still compiles; keep the call
		// order readerId, documentHistoryId, userInfoId, readStatus.
		this.readerId = readerId;
		this.documentHistoryId = documentHistoryId;
		this.userInfoId = userInfoId;
		this.readStatus = readStatus;
	}

	// Property accessors

	public String getReaderId() {
		return this.readerId;
	}

	public void setReaderId(String readerId) {
		this.readerId = readerId;
	}

	public String getDocumentHistoryId() {
		return this.documentHistoryId;
	}

	public void setDocumentHistoryId(String documentHistoryId) {
		this.documentHistoryId = documentHistoryId;
	}

	public String getReadStatus() {
		return this.readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

}
