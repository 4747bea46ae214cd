package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * Read entry for a DocReceive. Unlike the sibling entry classes, it carries readType as well as
 * receiveTime. All fields are null after the default constructor.
 */
public class DocRead  implements Serializable {


    private static final long serialVersionUID = 1L;

    // Fields

	private String docReadId;
	/**
	 * The link is one-way. Assigning docReceive here does not add this entry to
	 * DocReceive.docReads, and adding it there does not set this field.
	 */
	private DocReceive docReceive;
	private User readPerson;
	private String readSuggest;
	private Date readTime;
	private Integer readIndex;
	private Integer readStatus;
	/**
	 * Nullable like readStatus and readIndex, so compare with equals or test for null before
	 * unboxing.
	 */
	private Integer readType;
	/**
	 * Separate from both DocReceive.receiveTime and readTime, and setting one never updates
	 * another.
	 */
	private Date receiveTime;
    // Constructors

	/** default constructor */
    public DocRead() {
    }

    
    
	/**
	 * @return the docReadId
	 */
	public String getDocReadId() {
		return this.docReadId;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}



	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}



	/**
	 * @param docReadId the docReadId to set
	 */
	public void setDocReadId(String docReadId) {
		this.docReadId = docReadId;
	}

	/**
	 * @return the docReceive
	 */
	public DocReceive getDocReceive() {
		return this.docReceive;
	}

	/**
	 * @param docReceive the docReceive to set
	 */
	public void setDocReceive(DocReceive docReceive) {
		this.docReceive = docReceive;
	}

	/**
	 * @return the readPerson
	 */
	public User getReadPerson() {
		return this.readPerson;
	}

	/**
	 * @param readPerson the readPerson to set
	 */
	public void setReadPerson(User readPerson) {
		this.readPerson = readPerson;
	}

	/**
	 * @return the readSuggest
	 */
	public String getReadSuggest() {
		return this.readSuggest;
	}

	/**
	 * @param readSuggest the readSuggest to set
	 */
	public void setReadSuggest(String readSuggest) {
		this.readSuggest = readSuggest;
	}

	/**
	 * @return the readTime
	 */
	public Date getReadTime() {
		return this.readTime;
	}

	/**
	 * @param readTime the readTime to set
	 */
	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}

	/**
	 * @return the readIndex
	 */
	public Integer getReadIndex() {
		return this.readIndex;
	}

	/**
	 * @param readIndex the readIndex to set
	 */
	public void setReadIndex(Integer readIndex) {
		this.readIndex = readIndex;
	}

	/**
	 * @return the readStatus
	 */
	public Integer getReadStatus() {
		return this.readStatus;
	}

	/**
	 * @param readStatus the readStatus to set
	 */
	public void setReadStatus(Integer readStatus) {
		this.readStatus = readStatus;
	}

	/**
	 * @return the readType
	 */
	public Integer getReadType() {
		return this.readType;
	}

	/**
	 * @param readType the readType to set
	 */
	public void setReadType(Integer readType) {
		this.readType = readType;
	}
	

}
