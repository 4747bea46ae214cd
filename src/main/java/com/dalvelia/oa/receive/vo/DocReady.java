package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * Ready entry for a DocReceive. Its text field is readyIdea, not a Suggest field as in the sibling
 * entry classes.
 */
public class DocReady  implements Serializable {


    private static final long serialVersionUID = 1L;

    // Fields

	private String docReadyId;
	/**
	 * Not linked automatically. Setting this leaves DocReceive.docReadies unchanged, so callers
	 * must keep both sides consistent.
	 */
	private DocReceive docReceive;
	private User readyPerson;
	private String readyIdea;
	private Date readyTime;
	/**
	 * Integer, so null means unset, and unboxing it without a check throws NullPointerException.
	 */
	private Integer readyIndex;
	private Integer readyStatus;
	private Date receiveTime;



	public Date getReceiveTime() {
		return receiveTime;
	}



	/**
	 * Keeps the reference passed in; the Date is not copied, so later changes by the caller show
	 * here.
	 */
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}



	/** default constructor */
    public DocReady() {
    }

    
    
	/**
	 * @return the docReadyId
	 */
	public String getDocReadyId() {
		return this.docReadyId;
	}

	/**
	 * @param docReadyId the docReadyId to set
	 */
	public void setDocReadyId(String docReadyId) {
		this.docReadyId = docReadyId;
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
	 * @return the readyPerson
	 */
	public User getReadyPerson() {
		return this.readyPerson;
	}

	/**
	 * @param readyPerson the readyPerson to set
	 */
	public void setReadyPerson(User readyPerson) {
		this.readyPerson = readyPerson;
	}

	/**
	 * @return the readyIdea
	 */
	public String getReadyIdea() {
		return this.readyIdea;
	}

	/**
	 * @param readyIdea the readyIdea to set
	 */
	public void setReadyIdea(String readyIdea) {
		this.readyIdea = readyIdea;
	}

	/**
	 * @return the readyTime
	 */
	public Date getReadyTime() {
		return this.readyTime;
	}

	/**
	 * @param readyTime the readyTime to set
	 */
	public void setReadyTime(Date readyTime) {
		this.readyTime = readyTime;
	}

	/**
	 * @return the readyIndex
	 */
	public Integer getReadyIndex() {
		return this.readyIndex;
	}

	/**
	 * @param readyIndex the readyIndex to set
	 */
	public void setReadyIndex(Integer readyIndex) {
		this.readyIndex = readyIndex;
	}

	/**
	 * @return the readyStatus
	 */
	public Integer getReadyStatus() {
		return this.readyStatus;
	}

	/**
	 * @param readyStatus the readyStatus to set
	 */
	public void setReadyStatus(Integer readyStatus) {
		this.readyStatus = readyStatus;
	}
	

}
