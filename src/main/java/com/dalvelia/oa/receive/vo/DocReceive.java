/*
 * Represents a received document: descriptive fields such as name, issuing department and number,
 * index, level, urgency, status and result, creation and modification audit fields, and six sets
 * of per-stage records (reads, sends, readies, disposals, general-office steps, organizer steps).
 * Each stage record points back through its own docReceive field, and the accessors here only
 * store and return references, so adding a stage record means setting its docReceive and adding it
 * to the matching set. Serializing an instance writes this whole reachable graph together.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class DocReceive implements Serializable {
    // Fields
    private static final long serialVersionUID = 1L;

    /**
     * Starts null; nothing in this class assigns it, so it must be set before the record is used
     * as an identifier.
     */
    private String docId;
    
    private DocType docType;
    
    private String docName;
    
    private String issueDepartment;
    
    private String issueNo;

    /**
     * A String, unlike the Integer index fields on the stage records.
     */
    private String docIndex;
    
    private Date receiveTime;
    
    private Integer docLevel;
    
    /**
     * Integer codes here and below are nullable; unboxing null into int throws
     * NullPointerException.
     */
    private Integer status;

    private String result;
    
    private String dealwithPerson;
    
    private Integer disposeWay;

    private Date createTime;
    
    /**
     * Holds an Organ object, not an identifier string, despite the name; departmentId below
     * likewise holds a Department.
     */
    private Organ organId;
    
    private User createPerson;
    
    private User modifyPerson;
    
    private Department departmentId;
    
    private Integer urgency;
	
	private Date modifyTime;
	
	/**
	 * Each set starts empty, so a new instance never returns null from its getter unless a setter
	 * was given null; capacity 0 only sizes the initial table, which grows on the first add.
	 */
	private Set<DocRead> docReads = new HashSet<DocRead>(0);
	
	private Set<DocSend> docSends = new HashSet<DocSend>(0);
	
	private Set<DocReady> docReadies = new HashSet<DocReady>(0);
	
	/**
	 * DocDispose, DocRead, DocReady, DocGeneralOffice and DocOrganizer define no equals or
	 * hashCode, so these sets hold entries by identity.
	 */
	private Set<DocDispose> docDisposes=new HashSet<DocDispose>(0);
	
	private Set<DocGeneralOffice> docGeneralOffices=new HashSet<DocGeneralOffice>(0);
	
	private Set<DocOrganizer> docOrganizers=new HashSet<DocOrganizer>(0);
	
	/**
	 * A plain String; nothing here derives it from docReads.
	 */
	private String readUserInfoName;
    

	
    
    
    

	/**
	 * Returns the live set, so adding or removing through it changes this document directly.
	 */
	public Set<DocGeneralOffice> getDocGeneralOffices() {
		return docGeneralOffices;
	}



	/**
	 * Stores the caller's set itself, replacing the default empty one; later changes the caller
	 * makes show up here.
	 */
	public void setDocGeneralOffices(Set<DocGeneralOffice> docGeneralOffices) {
		this.docGeneralOffices = docGeneralOffices;
	}



	public String getDocId() {
		return docId;
	}



	public void setDocId(String docId) {
		this.docId = docId;
	}



	public DocType getDocType() {
		return docType;
	}



	public void setDocType(DocType docType) {
		this.docType = docType;
	}



	public String getDocName() {
		return docName;
	}



	public void setDocName(String docName) {
		this.docName = docName;
	}



	public String getIssueDepartment() {
		return issueDepartment;
	}



	public void setIssueDepartment(String issueDepartment) {
		this.issueDepartment = issueDepartment;
	}



	public String getIssueNo() {
		return issueNo;
	}



	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}



	public String getDocIndex() {
		return docIndex;
	}



	public void setDocIndex(String docIndex) {
		this.docIndex = docIndex;
	}



	/**
	 * Returns the stored Date instance, not a copy.
	 */
	public Date getReceiveTime() {
		return receiveTime;
	}



	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}



	public Integer getDocLevel() {
		return docLevel;
	}



	public void setDocLevel(Integer docLevel) {
		this.docLevel = docLevel;
	}



	public Integer getStatus() {
		return status;
	}



	public void setStatus(Integer status) {
		this.status = status;
	}

	
	

	public String getResult() {
		return result;
	}



	public void setResult(String result) {
		this.result = result;
	}



	public String getDealwithPerson() {
		return dealwithPerson;
	}



	public void setDealwithPerson(String dealwithPerson) {
		this.dealwithPerson = dealwithPerson;
	}



	public Integer getDisposeWay() {
		return disposeWay;
	}



	public void setDisposeWay(Integer disposeWay) {
		this.disposeWay = disposeWay;
	}



	public Date getCreateTime() {
		return createTime;
	}


	public Set<DocOrganizer> getDocOrganizers() {
		return docOrganizers;
	}



	public void setDocOrganizers(Set<DocOrganizer> docOrganizers) {
		this.docOrganizers = docOrganizers;
	}



	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}



	public Organ getOrganId() {
		return organId;
	}



	public void setOrganId(Organ organId) {
		this.organId = organId;
	}



	public User getCreatePerson() {
		return createPerson;
	}



	public void setCreatePerson(User createPerson) {
		this.createPerson = createPerson;
	}



	public User getModifyPerson() {
		return modifyPerson;
	}



	public void setModifyPerson(User modifyPerson) {
		this.modifyPerson = modifyPerson;
	}



	public Department getDepartmentId() {
		return departmentId;
	}



	public void setDepartmentId(Department departmentId) {
		this.departmentId = departmentId;
	}
	
	


	public Date getModifyTime() {
		return modifyTime;
	}



	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}



	public Set<DocRead> getDocReads() {
		return docReads;
	}



	/**
	 * Passing null replaces the empty default, and later getDocReads callers then receive null.
	 */
	public void setDocReads(Set<DocRead> docReads) {
		this.docReads = docReads;
	}



	public Set<DocSend> getDocSends() {
		return docSends;
	}



	public void setDocSends(Set<DocSend> docSends) {
		this.docSends = docSends;
	}



	public Set<DocReady> getDocReadies() {
		return docReadies;
	}



	public void setDocReadies(Set<DocReady> docReadies) {
		this.docReadies = docReadies;
	}



	public String getReadUserInfoName() {
		return readUserInfoName;
	}



	public void setReadUserInfoName(String readUserInfoName) {
		this.readUserInfoName = readUserInfoName;
	}



	public Set<DocDispose> getDocDisposes() {
		return docDisposes;
	}



	public void setDocDisposes(Set<DocDispose> docDisposes) {
		this.docDisposes = docDisposes;
	}



	public Integer getUrgency() {
		return urgency;
	}



	public void setUrgency(Integer urgency) {
		this.urgency = urgency;
	}











	
	
	


}
