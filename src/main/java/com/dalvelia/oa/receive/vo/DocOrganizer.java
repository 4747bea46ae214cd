/*
 * Holds one organizer step for a received document: the organizer user, their suggestion, the
 * time, an index, a status code and a back-link to the owning DocReceive. It has only accessors,
 * and DocReceive collects these records in its docOrganizers set.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals or hashCode is defined, so a HashSet such as DocReceive.docOrganizers tells instances
 * apart by identity; two objects with the same docOrganizerId are both kept.
 */
public class DocOrganizer  implements Serializable {


    private static final long serialVersionUID = 1L;

    // Fields

	private String docOrganizerId;
	/**
	 * Setting this does not add the record to DocReceive.docOrganizers; callers keep both sides in
	 * step.
	 */
	private DocReceive docReceive;
	private User docOrganizerPerson;
	private String docOrganizerSuggest;
	private Date docOrganizerTime;
	private Integer docOrganizerIndex;
	/**
	 * Nullable Integer; unboxing null throws NullPointerException.
	 */
	private Integer docOrganizerStatus;
    // Constructors


	/** default constructor */
    public DocOrganizer() {
    }



	public String getDocOrganizerId() {
		return docOrganizerId;
	}



	public void setDocOrganizerId(String docOrganizerId) {
		this.docOrganizerId = docOrganizerId;
	}



	public DocReceive getDocReceive() {
		return docReceive;
	}



	public void setDocReceive(DocReceive docReceive) {
		this.docReceive = docReceive;
	}



	public User getDocOrganizerPerson() {
		return docOrganizerPerson;
	}



	public void setDocOrganizerPerson(User docOrganizerPerson) {
		this.docOrganizerPerson = docOrganizerPerson;
	}



	public String getDocOrganizerSuggest() {
		return docOrganizerSuggest;
	}



	public void setDocOrganizerSuggest(String docOrganizerSuggest) {
		this.docOrganizerSuggest = docOrganizerSuggest;
	}



	/**
	 * Returns the stored mutable Date, not a copy.
	 */
	public Date getDocOrganizerTime() {
		return docOrganizerTime;
	}



	public void setDocOrganizerTime(Date docOrganizerTime) {
		this.docOrganizerTime = docOrganizerTime;
	}



	public Integer getDocOrganizerIndex() {
		return docOrganizerIndex;
	}



	public void setDocOrganizerIndex(Integer docOrganizerIndex) {
		this.docOrganizerIndex = docOrganizerIndex;
	}



	public Integer getDocOrganizerStatus() {
		return docOrganizerStatus;
	}



	public void setDocOrganizerStatus(Integer docOrganizerStatus) {
		this.docOrganizerStatus = docOrganizerStatus;
	}
	

	
	
	


}
