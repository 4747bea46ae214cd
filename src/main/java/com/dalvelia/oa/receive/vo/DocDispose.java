package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * One dispose entry under a DocReceive. Every field is a nullable wrapper or reference, and no
 * setter checks its input, so null means "not set". Code that unboxes disposeIndex or
 * disposeStatus must test for null first.
 */
public class DocDispose  implements Serializable {


    /**
     * Fixed at 1 so streams written before fields were added still deserialize; the added fields
     * then read back as null.
     */
    private static final long serialVersionUID = 1L;

    // Fields

	private String docDisposeId;
	/**
	 * Back-reference to the owning document. Setting it does not add this entry to
	 * DocReceive.docDisposes, so callers must keep both sides consistent.
	 */
	private DocReceive docReceive;
	private User disposePerson;
	private String disposeSuggest;
	private Date disposeTime;
	private Integer disposeIndex;
	private Integer disposeStatus;
	/**
	 * Kept apart from DocReceive.receiveTime, and nothing here keeps the two in step.
	 */
	private Date receiveTime;

    public Date getReceiveTime() {
		return receiveTime;
	}

	/**
	 * Stores the caller's Date as is, so later changes to that Date show up here.
	 */
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	/** default constructor */
    public DocDispose() {
    }


	/**
	 * @return the docDisposeId
	 */
	public String getDocDisposeId() {
		return this.docDisposeId;
	}

	/**
	 * @param docDisposeId the docDisposeId to set
	 */
	public void setDocDisposeId(String docDisposeId) {
		this.docDisposeId = docDisposeId;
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
	 * @return the disposePerson
	 */
	public User getDisposePerson() {
		return this.disposePerson;
	}

	/**
	 * @param disposePerson the disposePerson to set
	 */
	public void setDisposePerson(User disposePerson) {
		this.disposePerson = disposePerson;
	}

	/**
	 * @return the disposeSuggest
	 */
	public String getDisposeSuggest() {
		return this.disposeSuggest;
	}

	/**
	 * @param disposeSuggest the disposeSuggest to set
	 */
	public void setDisposeSuggest(String disposeSuggest) {
		this.disposeSuggest = disposeSuggest;
	}

	/**
	 * @return the disposeTime
	 */
	public Date getDisposeTime() {
		return this.disposeTime;
	}

	/**
	 * @param disposeTime the disposeTime to set
	 */
	public void setDisposeTime(Date disposeTime) {
		this.disposeTime = disposeTime;
	}

	/**
	 * @return the disposeIndex
	 */
	public Integer getDisposeIndex() {
		return this.disposeIndex;
	}

	/**
	 * @param disposeIndex the disposeIndex to set
	 */
	public void setDisposeIndex(Integer disposeIndex) {
		this.disposeIndex = disposeIndex;
	}

	/**
	 * @return the disposeStatus
	 */
	public Integer getDisposeStatus() {
		return this.disposeStatus;
	}

	/**
	 * @param disposeStatus the disposeStatus to set
	 */
	public void setDisposeStatus(Integer disposeStatus) {
		this.disposeStatus = disposeStatus;
	}
	





}
