/*
 * Web action for document handling records: list() shows a page of records filtered by
 * docDisposeDto for the current user plus all document types, edit() loads one record with its
 * received document's attachments unless it is already handled, and editing() saves the submitted
 * record through updateDispose and returns to the list.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocDisposeDto;
import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocDisposeAction extends PlatformAction{

	private static final long serialVersionUID = 2156223250090960514L;
	private DocDisposeService docDisposeService;
	
	private DocDisposeDto docDisposeDto;
	
	private DocDispose docDispose;
	
	private Attachment attachment;
	
	private List<Attachment> attachmentList;
	
	private DocTypeService docTypeService;

	public String list() {
		String PAGETAG = "docDisposeList";
		// authority and expansion are created empty; only authority is passed on.
		Map authority = new HashMap();
		Map expansion = new HashMap();
		PageSortModel psm = new PageSortModel(super.getRequest(), PAGETAG);
		List list = this.docDisposeService.getDocDisposePageList(psm, docDisposeDto,authority,super.getCurrentUser());
		super.putToRequest(PAGETAG, list);
		super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
		return "success";
	}
	
	public String edit(){
		// The id comes from the base action; the checks below allow for a null result.
		docDispose=docDisposeService.get(super.getId());
		// 2 表示已办理
		if(docDispose != null && docDispose.getDisposeStatus().intValue()==2){
			super.addActionMessage("对不起该信息已办理，请重新选择");
			return super.redirectActionResult("list");
		}
		// Starts empty so the page always gets a list, even when the record, its received document
		// or that document's id is missing.
		List<Attachment> list = new ArrayList<Attachment>();
		if (docDispose != null && docDispose.getDocReceive() != null && docDispose.getDocReceive().getDocId()!=null) {
            // Attachments are looked up with the received document's docId as host id, not the
            // handling record's id.
            list = AttachmentContext.getInstance().getAttachmentService()
                    .getAttachmentsByHostId(docDispose.getDocReceive().getDocId());
        }
		super.putToRequest("attachmentList", list);
		return "success";
	}
	
	 public String editing(){
	        // updateDispose reports its outcome as text; an empty string adds no notice.
	        String message = docDisposeService.updateDispose(docDispose);
	        super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
	        if(!"".equals(message)){
	        	 super.addActionMessage(message);
	        }
	        return super.redirectActionResult("list");
	    }

	public DocDisposeService getDocDisposeService() {
		return docDisposeService;
	}

	public void setDocDisposeService(DocDisposeService docDisposeService) {
		this.docDisposeService = docDisposeService;
	}

	public DocDisposeDto getDocDisposeDto() {
		return docDisposeDto;
	}

	public void setDocDisposeDto(DocDisposeDto docDisposeDto) {
		this.docDisposeDto = docDisposeDto;
	}

	public DocDispose getDocDispose() {
		return docDispose;
	}

	public void setDocDispose(DocDispose docDispose) {
		this.docDispose = docDispose;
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

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}
}
