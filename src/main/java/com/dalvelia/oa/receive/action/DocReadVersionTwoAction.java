/*
 * Second version of the circulation action. It lists, edits, shows and submits DocRead records
 * like the first version, but it filters the list by read type and status and submits through
 * insertReadVersionTwo. list fetches a page for the current user and drops records that an active
 * type-1 record on the same received document supersedes. It then lowers the page total by the
 * number of rows dropped, so paging counts match the rows shown. edit and show load one record
 * with its received document's attachments, and editing and editingCD delegate to DocReadService
 * and redirect to list.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocReadDto;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: DocReadVersionTwoAction.java
 * @Description: 传阅V2.0
 */
public class DocReadVersionTwoAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private DocReadService docReadService;

	private DocReadDto docReadDto;

	private DocRead docRead;

	private Attachment attachment;

	private List<Attachment> attachmentList;

	private DocTypeService docTypeService;
	
	public List<String> readPersonIds;

	private String typeString;

	private String jieshuliucheng;


	public String list() {
		// 设置listName
		String listName = "docReadList";
		Map condition = new HashMap();
		Map map = new HashMap();
		// The literal equals listName, so the paging state and the stored list share one key.
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "docReadList");
		List<DocRead> list = this.docReadService.getDocReadPageList(pageSortModel, docReadDto, condition, getCurrentUser());
		List<DocRead> li=new ArrayList();
		
		int number=0;
		
		for(DocRead dr:list){
			// Records of read type 1 are always listed, whatever else exists for their document.
			if(dr.getReadType()==1){
				li.add(dr);
			}else{
				DocReceive docReceive=dr.getDocReceive();
				boolean flag=true;
				// Records of any other type are checked against every record of the same received
				// document.
				List<DocRead> lists=new ArrayList(docReceive.getDocReads());
				// 该收文存在ReadType=1且ReadStatus=1的传阅时，不列出此条传阅
				for(DocRead drs:lists){
					// Example: a type-2 record is dropped and counted when its document also has a
					// type-1 record with status 1; if that type-1 record has any other status, the
					// type-2 record stays.
					if(drs.getReadType()==1 && drs.getReadStatus()==1){
						flag=false;
						break;
					}
				}
				if(flag){
					li.add(dr);
				}else{
					// Each dropped row is counted so that the page total set after the loop
					// shrinks by the same amount; for example, 25 found and 3 dropped gives a
					// total of 22.
					number++;
				}
			}
		}
		//修改流程列表数量
		pageSortModel.setTotal(pageSortModel.getTotal()-number);
		putToRequest(listName, li);
		putToRequest("docTypeList", docTypeService.getDocTypeAll());
		return SUCCESS;
	}
	
	public String edit() {
		this.docRead = this.docReadService.get(this.getId());
		List<Attachment> attachmentList=new ArrayList<Attachment>();
		// Attachments are looked up by the received document's id and exposed to the page under
		// "attachmentList".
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
		// Only docRead and typeString go to the service, and its message is added as an action
		// message before the redirect to list.
		String mes=this.docReadService.insertReadVersionTwo(docRead, typeString);
		addActionMessage(mes);
		return redirectActionResult("list");
	}

	public String editingCD() {
		String message = this.docReadService.updateReadCD(this.docRead);
		// An empty message from the service is not added.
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

}
