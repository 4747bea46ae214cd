/*
 * Web action for general-office processing of received documents: list() pages records for the
 * current user and then hides those that belong to a document with several records unless the user
 * holds its first record; show() and edit() load one record and the attachments of its received
 * document; editing() inserts records through insertDocGeneralOffice, choosing the type from
 * jieshuliucheng. The service, dto, record, person ids and type string are set through setters
 * before these run.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocGeneralOfficeDto;
import com.dalvelia.oa.receive.service.DocGeneralOfficeService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocGeneralOfficeAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private DocGeneralOfficeService docGeneralOfficeService;

	private DocGeneralOfficeDto docGeneralOfficeDto;

	private DocGeneralOffice docGeneralOffice;

	private Attachment attachment;

	private List<Attachment> attachmentList;

	private AttachmentService attachementService;

	private DocTypeService docTypeService;
	
	// 人员
	public List<String> readPersonIds;
	
	/**
	 * Type passed to insertDocGeneralOffice; editing() overwrites it with "jieshu" in the
	 * finishing case.
	 */
	private String typeString;
	
	/**
	 * Selects the editing() branch: null or empty for a normal insert, "jiueshu" for the finishing
	 * insert, anything else for no insert.
	 */
	private String jieshuliucheng;

	public String list() {
		String PAGETAG = "docGeneralOfficeList";
		// authority and expansion start empty; expansion is passed to every per-document lookup
		// below.
		Map authority = new HashMap();
		Map expansion = new HashMap();
		PageSortModel psm = new PageSortModel(super.getRequest(), PAGETAG);
		List list = this.docGeneralOfficeService.getDocGeneralOfficePageList(psm, docGeneralOfficeDto, authority, super
				.getCurrentUser());
		//公文只有在总承办人列表里显示，不能在办理人列表里显示
		List visibleList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			DocGeneralOffice tmp = (DocGeneralOffice) iterator.next();
			String docId=tmp.getDocReceive().getDocId();
			// Fetches all records of the same document, one extra service call per row on the
			// page.
			List pendingList = this.docGeneralOfficeService.getAllDocGeneralOfficeList(docId, expansion);
			// With more than one record, the row is kept only if the current user is the person on
			// the first returned record, e.g. three records whose first belongs to user A stay
			// only in A's list; a single record is always kept.
			if(pendingList.size()>1){
				DocGeneralOffice first=(DocGeneralOffice)pendingList.get(0);
				if(super.getCurrentUser().getUserId().equals(first.getDocGeneralOfficePerson().getUserId())){
					visibleList.add(tmp);
				}	
			}else{
				visibleList.add(tmp);
			}
		}
		// Filtering runs after paging, so a page may hold fewer rows than the page size; the
		// filtered list replaces the paged one under the same name.
		super.putToRequest("docGeneralOfficeList", visibleList);
		super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
		return "success";
	}

	public String show() {
		// The record and its received document must exist; no null check is made here.
		docGeneralOffice = docGeneralOfficeService.get(super.getId());
		List<Attachment> list = new ArrayList<Attachment>();
		// Attachments are looked up by the received document's docId, not by this record's id.
		list = AttachmentContext.getInstance().getAttachmentService()
                .getAttachmentsByHostId(docGeneralOffice.getDocReceive().getDocId());
		super.putToRequest("attachmentList", list);
		return "success";
	}

	public String edit() {
		// Same loading as show(); the record and its received document must exist.
		docGeneralOffice = docGeneralOfficeService.get(super.getId());
		List<Attachment> list = new ArrayList<Attachment>();
		list = AttachmentContext.getInstance().getAttachmentService()
                .getAttachmentsByHostId(docGeneralOffice.getDocReceive().getDocId());
		super.putToRequest("attachmentList", list);
		return "success";
	}
	
	
	public List<String> getReadPersonIds() {
		return readPersonIds;
	}

	public void setReadPersonIds(List<String> readPersonIds) {
		this.readPersonIds = readPersonIds;
	}

	public String getTypeString() {
		return typeString;
	}

	public void setTypeString(String typeString) {
		this.typeString = typeString;
	}
	
	
	public String getJieshuliucheng() {
		return jieshuliucheng;
	}

	public void setJieshuliucheng(String jieshuliucheng) {
		this.jieshuliucheng = jieshuliucheng;
	}

	public String editing() {
		// Null or empty jieshuliucheng: insert with typeString as set.
		if(jieshuliucheng==null||jieshuliucheng.equals("")){
			String message = docGeneralOfficeService.insertDocGeneralOffice(docGeneralOffice,readPersonIds,typeString);
			// The service's message is added even when it is empty.
			super.addActionMessage(message);
		}
		// The value "jiueshu" forces typeString to "jieshu" before inserting; any other non-empty
		// value inserts nothing and only redirects.
		if(jieshuliucheng!=null&&jieshuliucheng.equals("jiueshu")){
			typeString="jieshu";
			String message = docGeneralOfficeService.insertDocGeneralOffice(docGeneralOffice,readPersonIds,typeString);
			super.addActionMessage(message);
		}
		return super.redirectActionResult("list");
	}

	public DocGeneralOfficeService getDocGeneralOfficeService() {
		return docGeneralOfficeService;
	}

	public void setDocGeneralOfficeService(DocGeneralOfficeService docGeneralOfficeService) {
		this.docGeneralOfficeService = docGeneralOfficeService;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public AttachmentService getAttachementService() {
		return attachementService;
	}

	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}

	public DocGeneralOfficeDto getDocGeneralOfficeDto() {
		return docGeneralOfficeDto;
	}

	public void setDocGeneralOfficeDto(DocGeneralOfficeDto docGeneralOfficeDto) {
		this.docGeneralOfficeDto = docGeneralOfficeDto;
	}

	public DocGeneralOffice getDocGeneralOffice() {
		return docGeneralOffice;
	}

	public void setDocGeneralOffice(DocGeneralOffice docGeneralOffice) {
		this.docGeneralOffice = docGeneralOffice;
	}

}
