/*
 * Serves the list, edit, view, submit and download requests for DocRead circulation records that
 * belong to a received document. list pages records through DocReadService for the current user.
 * It then narrows the page so that, when one received document has several records, only the
 * person on its first record sees the row. edit and show load one record by id and put its
 * received document's attachments in the request. editing and editingCD hand the bound docRead to
 * the service and redirect to list with the service's message, and download returns the attachment
 * named by the bound attachment's id.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocReadDto;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocRead;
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
 * @Title: DocReadAction.java
 * @Description: 传阅
 */
public class DocReadAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private DocReadService docReadService;

	private DocReadDto docReadDto;

	private DocRead docRead;

	private Attachment attachment;

	private List<Attachment> attachmentList;

	private AttachmentService attachementService;

	private DocTypeService docTypeService;
	
	/**
	 * Ids of the people chosen on the form, passed unchanged to insertRead by editing.
	 */
	public List<String> readPersonIds;

	private String typeString;

	/**
	 * Submission mode read by editing.
	 */
	private String jieshuliucheng;


	public String list() {
		// 设置listName
		String listName = "docReadList";
		Map condition = new HashMap();
		Map map = new HashMap();
		// The paging model reads its page and sort state from the request under the same name that
		// the filtered list is stored under.
		PageSortModel pageSortModel = new PageSortModel(getRequest(), listName);
		List<DocRead> list = this.docReadService.getDocReadPageList(pageSortModel, docReadDto, condition, getCurrentUser());
		List<DocRead> li=new ArrayList();
		for(DocRead dr:list){
			String docId=dr.getDocReceive().getDocId();
			// Loads every circulation record of this row's received document, with an empty
			// condition map, so the first one can be compared with the current user.
			List<DocRead> pendingReads=this.docReadService.getAllDocReadList(docId, map);
			// 同一收文有多条传阅时，只有第一条传阅的传阅人能看到
			if(pendingReads.size() > 1){
				// Example: for a document with records for A, B and C in that order, only A sees
				// the row; a document with a single record is kept for whoever the service
				// returned it to.
				DocRead drFirst=pendingReads.get(0);
				if(getCurrentUser().getUserId().equals(drFirst.getReadPerson().getUserId())){
					li.add(dr);
				}
			}else{
				li.add(dr);
			}
		}
		
		putToRequest(listName, li);
		putToRequest("docTypeList", docTypeService.getDocTypeAll());
		return SUCCESS;
	}
	
	public String edit() {
		this.docRead = this.docReadService.get(this.getId());
		List<Attachment> attachmentList=new ArrayList<Attachment>();
		// Attachments are looked up by the received document's id, not the circulation record's
		// id, and go to the request under "attachmentList"; the field of that name is not set.
		attachmentList=AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docRead.getDocReceive().getDocId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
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
		// Null or empty means a normal submission with the form's typeString. The test on
		// "jiueshu" below excludes this one, so at most one insert runs, and any other value
		// inserts nothing.
		if(jieshuliucheng==null || jieshuliucheng.equals("")){
			String mes=this.docReadService.insertRead(docRead, this.readPersonIds,typeString);
			addActionMessage(mes);
		}
		// The form's typeString is overwritten with "jieshu" before the same insert call.
		if(jieshuliucheng!=null && jieshuliucheng.equals("jiueshu")){
			typeString="jieshu";
			String mes=this.docReadService.insertRead(docRead, this.readPersonIds,typeString);
			addActionMessage(mes);
		}
		return redirectActionResult("list");
	}

	public String editingCD() {
		String message = this.docReadService.updateReadCD(this.docRead);
		// The service's message is added only when it is not the empty string.
		if (!"".equals(message)) {
			addActionMessage(message);
		}
		return redirectActionResult("list");
	}
	
	public String show() {
		this.docRead = this.docReadService.get(this.getId());
		List<Attachment> attachmentList=new ArrayList<Attachment>();
		attachmentList=AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docRead.getDocReceive().getDocId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
	}

	public String download() {
		// The attachment is fetched again by its id through the injected service and handed to the
		// "download" result as its data.
		setResultData(this.attachementService.get(this.attachment.getAttachId()));
		return "download";
	}

	public DocReadService getDocReadService() {
		return docReadService;
	}

	public void setDocReadService(DocReadService docReadService) {
		this.docReadService = docReadService;
	}

	public DocReadDto getDocReadDto() {
		return docReadDto;
	}

	public void setDocReadDto(DocReadDto docReadDto) {
		this.docReadDto = docReadDto;
	}

	public DocRead getDocRead() {
		return docRead;
	}

	public void setDocRead(DocRead docRead) {
		this.docRead = docRead;
	}

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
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

}
