/*
 * Handles requests for DocReady records of received documents: listing, editing, viewing,
 * submitting, ending the flow and downloading attachments. list hands paging straight to
 * DocReadyService for the current user. edit refuses records that are gone or already at status 2,
 * and otherwise puts the received document's attachments in the request; show applies only the
 * missing-record check. editing and overLiucheng both end in insertReady with the bound docReady,
 * person ids and a type string, then redirect to list with the service's message.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocReadyDto;
import com.dalvelia.oa.receive.service.DocReadyService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: DocReadyAction.java
 * @Description: 拟办Action
 */
public class DocReadyAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private DocReadyService docReadyService;

	private DocReadyDto docReadyDto;

	private DocReady docReady;

	private Attachment attachment;

	private List<Attachment> attachmentList;

	private AttachmentService attachementService;

	private DocTypeService docTypeService;

	private boolean needReload = false;
	
	public List<String> readPersonIds;

	private String typeString;

	/**
	 * Submission mode read by editing.
	 */
	private String jieshuliucheng;

	public String list() {
		// 设置listName
		String listName = "docReadyList";
		Map condition = new HashMap();
		PageSortModel pageSortModel = new PageSortModel(getRequest(), listName);
		// The service's page is stored exactly as returned; no rows are filtered here.
		putToRequest(listName, this.docReadyService.getDocReadyPageList(pageSortModel, docReadyDto, condition, getCurrentUser()));
		putToRequest("docTypeList", docTypeService.getDocTypeAll());
		return SUCCESS;
	}

	public String edit() {
		this.docReady = this.docReadyService.get(this.getId());
		// The null check must come first, because the status check below dereferences the record.
		if (this.docReady == null) {
			addActionMessage("对不起该信息已删除。");
			return redirectActionResult("list");
		}
		// A record at status 2 sends the user back to list with a message; any other status opens
		// the edit page.
		if(this.docReady.getReadyStatus() == 2){
			addActionMessage("对不起该信息已批示，请重新选择。");
			return redirectActionResult("list");
		}
		
		List<Attachment> attachmentList=new ArrayList<Attachment>();
		// Attachments belong to the received document, so they are looked up by its docId.
		attachmentList=AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReady.getDocReceive().getDocId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
	}

	public String overLiucheng() {
		// The form's typeString is replaced with "jieshu" whatever jieshuliucheng holds, and
		// readPersonIds is passed as bound.
		typeString="jieshu";
		String mes=this.docReadyService.insertReady(docReady, this.readPersonIds,typeString);
		addActionMessage(mes);
		return redirectActionResult("list");
	}
	
	public boolean isNeedReload() {
		return needReload;
	}

	public void setNeedReload(boolean needReload) {
		this.needReload = needReload;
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
		// Null or empty submits with the form's typeString, and only the exact value "jiueshu"
		// takes the second branch, which forces "jieshu". The two tests exclude each other, so at
		// most one insert runs and any other value inserts nothing.
		if(jieshuliucheng==null || jieshuliucheng.equals("")){
			String mes=this.docReadyService.insertReady(docReady, this.readPersonIds,typeString);
			addActionMessage(mes);
		}
		if(jieshuliucheng!=null && jieshuliucheng.equals("jiueshu")){
			typeString="jieshu";
			String mes=this.docReadyService.insertReady(docReady, this.readPersonIds,typeString);
			addActionMessage(mes);
		}
		return redirectActionResult("list");
	}
	
	public String show() {
		this.docReady = this.docReadyService.get(this.getId());
		// Only a missing record is rejected here; unlike in edit, a record at status 2 can still
		// be viewed.
		if(this.docReady == null){
			addActionMessage("对不起该信息已被删除。");
			return redirectActionResult("list");
		}
		List<Attachment> attachmentList=new ArrayList<Attachment>();
		attachmentList=AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReady.getDocReceive().getDocId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
	}

	public String download() {
		// The attachment is fetched again by the bound attachment's id and given to the "download"
		// result as its data.
		setResultData(this.attachementService.get(this.attachment.getAttachId()));
		return "download";
	}

	public DocReadyService getDocReadyService() {
		return docReadyService;
	}

	public void setDocReadyService(DocReadyService docReadyService) {
		this.docReadyService = docReadyService;
	}

	public DocReadyDto getDocReadyDto() {
		return docReadyDto;
	}

	public void setDocReadyDto(DocReadyDto docReadyDto) {
		this.docReadyDto = docReadyDto;
	}

	public DocReady getDocReady() {
		return docReady;
	}

	public void setDocReady(DocReady docReady) {
		this.docReady = docReady;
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

}
