/*
 * Records one print event for a received document: which document, who printed it and when, keyed
 * by printHistoryId. Fields are plain Strings set through the constructors or setters with no
 * checks.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * OaPrintHistory entity. 
 */
public class OaPrintHistory  implements Serializable {

	// Fields
	
	private static final long serialVersionUID = 1L;
	
	private String printHistoryId;		//打印历史ID
	private String receiveDocumentId;	//关联收文公共信息
	private String printPersonId;		//打印人ID
	/**
	 * The print time is kept as a String rather than a Date, so this class neither parses nor
	 * checks its format; callers decide how it is written and compared.
	 */
	private String printTime;			//打印时间

	// Constructors

	/** default constructor */
	public OaPrintHistory() {
	}

	/** minimal constructor */
	public OaPrintHistory(String printHistoryId) {
		this.printHistoryId = printHistoryId;
	}

	/** full constructor */
	public OaPrintHistory(String printHistoryId, String receiveDocumentId, 
			String printPersonId, String printTime) {
		// Every argument is a String, so a swapped pair still compiles; the order is id, document,
		// person, time.
		this.printHistoryId = printHistoryId;
		this.receiveDocumentId = receiveDocumentId;
		this.printPersonId = printPersonId;
		this.printTime = printTime;
	}

	// Property accessors

	public String getPrintHistoryId() {
		return this.printHistoryId;
	}

	public void setPrintHistoryId(String printHistoryId) {
		this.printHistoryId = printHistoryId;
	}

	public String getReceiveDocumentId() {
		return this.receiveDocumentId;
	}

	public void setReceiveDocumentId(String receiveDocumentId) {
		this.receiveDocumentId = receiveDocumentId;
	}

	public String getPrintPersonId() {
		return this.printPersonId;
	}

	public void setPrintPersonId(String printPersonId) {
		this.printPersonId = printPersonId;
	}

	public String getPrintTime() {
		return this.printTime;
	}

	public void setPrintTime(String printTime) {
		this.printTime = printTime;
	}

}
