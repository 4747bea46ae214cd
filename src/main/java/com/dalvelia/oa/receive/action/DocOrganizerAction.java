/*
 * Web action for the organizer step of received documents: list() pages organizer records for the
 * current user and drops rows of documents with several records unless the user holds the first
 * record, edit() and show() load one record with its received document's attachments, and
 * editing() saves the submitted record through updateDocOrganizer. Services and the bound record,
 * dto and person ids arrive through setters.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocOrganizerDto;
import com.dalvelia.oa.receive.service.DocOrganizerService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocOrganizer;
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

public class DocOrganizerAction extends PlatformAction {
	private static final long serialVersionUID = 1L;

	private DocOrganizerService docOrganizerService;

	private DocOrganizerDto docOrganizerDto;

	private DocOrganizer docOrganizer;

	private Attachment attachment;

	private List<Attachment> attachmentList;

	private AttachmentService attachementService;

	private DocTypeService docTypeService;
	
	// 人员
	public List<String> readPersonIds;
	
	public String list() {
		String PAGETAG = "docOrganizerList";
		Map authority = new HashMap();
		// expansion is passed to each per-document lookup below; authority is passed empty.
		Map expansion = new HashMap();
		PageSortModel psm = new PageSortModel(super.getRequest(), PAGETAG);
		List list = this.docOrganizerService.getDocOrganizerPageList(psm, docOrganizerDto, authority, super
				.getCurrentUser());
		//公文只有在总承办人列表里显示，不能在办理人列表里显示
		List visibleList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			DocOrganizer tmp = (DocOrganizer) iterator.next();
			String docId=tmp.getDocReceive().getDocId();
			// All organizer records of this row's document, fetched once per row.
			List pendingList = this.docOrganizerService.getAllDocOrganizerList(docId, expansion);
			// Several records: keep the row only if the current user is the person on the first
			// returned record, e.g. two records with the first held by user B keep it only in B's
			// list; one record: always keep it.
			if(pendingList.size()>1){
				DocOrganizer first=(DocOrganizer)pendingList.get(0);
				if(super.getCurrentUser().getUserId().equals(first.getDocOrganizerPerson().getUserId())){
					visibleList.add(tmp);
				}	
			}else{
				visibleList.add(tmp);
			}
		}
		// Filtering happens after paging, so a page can show fewer rows than its size; the
		// filtered list reuses the tag name as attribute.
		super.putToRequest("docOrganizerList", visibleList);
		super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
		return "success";
	}

	public String edit() {
		// The record and its received document must exist; there is no null check.
		docOrganizer = docOrganizerService.get(super.getId());
		List<Attachment> list = new ArrayList<Attachment>();
		// Attachments are looked up by the received document's docId as host id.
		list = AttachmentContext.getInstance().getAttachmentService()
                .getAttachmentsByHostId(docOrganizer.getDocReceive().getDocId());
		super.putToRequest("attachmentList", list);
		return "success";
	}
	
	
	public List<String> getReadPersonIds() {
		return readPersonIds;
	}

	public void setReadPersonIds(List<String> readPersonIds) {
		this.readPersonIds = readPersonIds;
	}

	public String editing() {
		// The service returns its outcome as text; only a non-empty one becomes a notice.
		String message = docOrganizerService.updateDocOrganizer(docOrganizer);
        if(!"".equals(message)){
        	 super.addActionMessage(message);
        }
        return super.redirectActionResult("list");
	}

	public String show() {
		// Loads exactly as edit() does, with the same requirement that the record and its received
		// document exist.
		docOrganizer = docOrganizerService.get(super.getId());
		List<Attachment> list = new ArrayList<Attachment>();
		list = AttachmentContext.getInstance().getAttachmentService()
                .getAttachmentsByHostId(docOrganizer.getDocReceive().getDocId());
		super.putToRequest("attachmentList", list);
		return "success";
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

	public DocOrganizerService getDocOrganizerService() {
		return docOrganizerService;
	}

	public void setDocOrganizerService(DocOrganizerService docOrganizerService) {
		this.docOrganizerService = docOrganizerService;
	}

	public DocOrganizerDto getDocOrganizerDto() {
		return docOrganizerDto;
	}

	public void setDocOrganizerDto(DocOrganizerDto docOrganizerDto) {
		this.docOrganizerDto = docOrganizerDto;
	}

	public DocOrganizer getDocOrganizer() {
		return docOrganizer;
	}

	public void setDocOrganizer(DocOrganizer docOrganizer) {
		this.docOrganizer = docOrganizer;
	}

}
