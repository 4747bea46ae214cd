/*
 * Handles received-document web actions: a paged list, the new-document form, a JSON index check,
 * saving, editing, viewing, deleting and Word-export data. Values bound through the setters
 * (docReceiveDto, docReceive, docIndex, deleteIds, secAttach, attachmentList) drive each action.
 * Results leave as request attributes or result data, or as an action message followed by a
 * redirect to list. For export the docReceive field is replaced by the stored record, and only
 * that record, its first DocReady and formatting helpers are supplied, without read or disposal
 * lists.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocReceiveDto;
import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocType;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.thgk.framework.core.engine.constant.ConstantService;

import ec.common.PageSortModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * 收文action
 */
public class DocReceiveVersionTwoAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	private DocReceiveService docReceiveService;
	private DocTypeService docTypeService;
	private DocReadService docReadService;
	private DocDisposeService docDisposeService;
	private List<DocType> docTypeList;
	private List<DocReceive> docReceiveList;
	private List<DocRead> docReadList;
	private DocReceiveDto docReceiveDto;
	private DocReceive docReceive;
	private String deleteIds;
	private Attachment attachment;
	private List<Attachment> attachmentList;
	private List<String> secAttach;
	/**
	 * True after adding succeeds or after editing, false when adding throws; read through
	 * isNeedReload.
	 */
	private boolean needReload = false;
	
	/**
	 * Public and settable through setDocIndex; checkNumber passes it straight to getCheckNumber.
	 */
	public String docIndex;
	private List<DocDispose> docDisposeList;

	/**
	 * Builds paging and sorting state from the request under the key docReceiveList, then loads
	 * the page of documents matching docReceiveDto for the current user, handing the service an
	 * empty map. All document types are loaded for the filter, and both lists are exposed through
	 * their getters.
	 */
	public String list() {

		String key = "docReceiveList";
		HashMap<String, Object> map = new HashMap<String, Object>();
		PageSortModel pageSortModel = new PageSortModel(this.getRequest(), key);
		User user = getCurrentUser();

		setDocReceiveList(docReceiveService.getDocReceivePageList(pageSortModel, docReceiveDto, map, user));
		setDocTypeList(docTypeService.getDocTypeAll());
		

		return SUCCESS;
	}
	
	/**
	 * Needs docReceive to hold the document id. The field is overwritten with the stored record
	 * loaded by that id, so later getter calls see the full record.
	 */
	public String wordExport(){
		
		docReceive = docReceiveService.get(docReceive.getDocId());
		Set<DocReady> docReadys = docReceive.getDocReadies();
		DocReady docReady = null;
		
		// 只取第一条
		Iterator<DocReady> iterator = docReadys.iterator();
		if (iterator.hasNext()) {
			docReady = iterator.next();
		}
		
		// The same DocReady goes both into the request attributes and into the result data below.
		putToRequest("docReady",docReady);
		
		Map<Object,Object> result = new HashMap<Object, Object>();
		
		result.put("docReceive", docReceive);
		// Stores the Integer class itself, not a value.
		result.put("Integer", Integer.class);
		// Pattern prints a four-digit year, a two-digit month and day, each followed by its
		// Chinese unit character.
		result.put("dateFormat",new SimpleDateFormat("yyyy年MM月dd日"));
		DictionaryService dictionaryService = DictionaryContext.getInstance().getDictionaryService();
		result.put("dictionary", dictionaryService);
		result.put("docReady", docReady);
		setResultData(result);
		
		return SUCCESS;
		
	}

	/**
	 * Supplies the new-document form with every document type, the current time as today and the
	 * current user's organ name.
	 */
	public String add() {
		setDocTypeList(docTypeService.getDocTypeAll());
		putToRequest("today", new Date());
		putToRequest("organName", getCurrentUser().getOrgan().getOrganName());
		return SUCCESS;
	}
	
	/**
	 * Sets message to the string "true" or "false" according to getCheckNumber for docIndex, and
	 * returns the json result name in both cases.
	 */
	public String checkNumber(){
		Map<Object,Object> result = new HashMap<Object, Object>();
		if(docReceiveService.getCheckNumber(this.docIndex))
		{
			
			result.put("message", "true");
			setResultData(result);
		}else{
			result.put("message", "false");
			setResultData(result);
		}
		
		return "json";
	}

	/**
	 * Saves docReceiveDto with the current user, their organ and that organ's department, then
	 * attaches the secAttach ids to the document id taken from docReceiveDto after the save. Any
	 * exception in these steps sets needReload to false and records a fixed failure message.
	 * Either way the response redirects to list.
	 */
	public String adding() {
		
		try{
			User user = getCurrentUser();
			Organ organ = user.getOrgan();
			// Department is taken from the organ rather than from the user.
			Department department = user.getOrgan().getDepartment();
			
			//保存收文
			docReceiveService.saveDocReceive(docReceiveDto,user,organ,department);
			
			needReload = true;
			addActionMessage(ConstantService.getConstant("Message_ADD_SUCCESS"));
			AttachmentContext.getInstance().getAttachmentService().updateHostId(docReceiveDto.getDocReceive().getDocId(), secAttach);
		}catch(Exception e){
			needReload = false;
			addActionMessage("添加失败！");
		}
		return redirectActionResult("list");
	}

	/**
	 * Loads the document by the request id, its first DocReady, the attachments hosted by that id
	 * and all types. getDocReadies must not return null here.
	 */
	public String edit() {
		setDocTypeList(docTypeService.getDocTypeAll());
		docReceive = docReceiveService.get(getId());
		Set<DocReady> docReadys = docReceive.getDocReadies();
		DocReady docReady = null;
		Iterator<DocReady> iterator = docReadys.iterator();
		if (iterator.hasNext()) {
			docReady = iterator.next();
		}
		
		putToRequest("docReady",docReady);
		// The empty list is replaced at once; this local hides the attachmentList field, which is
		// left as it was.
		List<Attachment> attachmentList = new ArrayList<Attachment>();
		attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(getId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
	}

	/**
	 * Links secAttach to the DTO's document id first, then puts the submitted attachmentList into
	 * the DTO and records the update's returned message. Exceptions propagate here, and needReload
	 * is set only once the update has returned.
	 */
	public String editing() {
		AttachmentContext.getInstance().getAttachmentService().updateHostId(docReceiveDto.getDocReceive().getDocId(), secAttach);
		docReceiveDto.setAttachmentList(this.attachmentList);
		addActionMessage(docReceiveService.updateDocReceive(this.docReceiveDto));
		needReload = true;
		return redirectActionResult("list");

	}

	/**
	 * Loads one document, its first DocReady and its attachments, and publishes how many reads and
	 * disposals with status 2 it has. The lists themselves stay in fields reachable through their
	 * getters.
	 */
	public String detail() {
		docReceive = docReceiveService.get(getId());
		Set<DocReady> docReadys = docReceive.getDocReadies();
		DocReady docReady = null;
		Iterator<DocReady> iterator = docReadys.iterator();
		if (iterator.hasNext()) {
			docReady = iterator.next();
		}
		putToRequest("docReady",docReady);
		Map<String,Object> dataMap = new HashMap<String, Object>();
		// The same getId() value used to load the document is bound to :docId for both queries.
		dataMap.put("docId", getId());
		docReadList = docReadService.listOnly("from DocRead where readStatus = 2 and docReceive.docId = :docId", dataMap);
		putToRequest("docReadNum", docReadList.size());
		docDisposeList = docDisposeService.listOnly("from DocDispose where disposeStatus = 2 and docReceive.docId = :docId", dataMap);
		putToRequest("docDisposeNum", docDisposeList.size());
		List<Attachment> attachmentList = new ArrayList<Attachment>();
		attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(getId());
		putToRequest("attachmentList", attachmentList);
		return SUCCESS;
	}

	/**
	 * Passes the raw deleteIds string to deleteDocReceive, records its returned message and
	 * redirects to list.
	 */
	public String delete() {
		addActionMessage(docReceiveService.deleteDocReceive(this.deleteIds));
		return redirectActionResult("list");
	}

	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

	public DocReceiveDto getDocReceiveDto() {
		return docReceiveDto;
	}

	public void setDocReceiveDto(DocReceiveDto docReceiveDto) {
		this.docReceiveDto = docReceiveDto;
	}

	public DocReceive getDocReceive() {
		return docReceive;
	}

	public void setDocReceive(DocReceive docReceive) {
		this.docReceive = docReceive;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}

	public List<DocType> getDocTypeList() {
		return docTypeList;
	}

	public void setDocTypeList(List<DocType> docTypeList) {
		this.docTypeList = docTypeList;
	}

	public List<DocReceive> getDocReceiveList() {
		return docReceiveList;
	}

	public void setDocReceiveList(List<DocReceive> docReceiveList) {
		this.docReceiveList = docReceiveList;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public List<String> getSecAttach() {
		return secAttach;
	}

	public void setSecAttach(List<String> secAttach) {
		this.secAttach = secAttach;
	}

	public boolean isNeedReload() {
		return needReload;
	}

	public String getDocIndex() {
		return docIndex;
	}

	public void setDocIndex(String docIndex) {
		this.docIndex = docIndex;
	}

	public void setNeedReload(boolean needReload) {
		this.needReload = needReload;
	}

	public DocReadService getDocReadService() {
		return docReadService;
	}

	public void setDocReadService(DocReadService docReadService) {
		this.docReadService = docReadService;
	}

	public List<DocDispose> getDocDisposeList() {
		return docDisposeList;
	}

	public void setDocDisposeList(List<DocDispose> docDisposeList) {
		this.docDisposeList = docDisposeList;
	}

	public List<DocRead> getDocReadList() {
		return docReadList;
	}

	public void setDocReadList(List<DocRead> docReadList) {
		this.docReadList = docReadList;
	}

	public DocDisposeService getDocDisposeService() {
		return docDisposeService;
	}

	public void setDocDisposeService(DocDisposeService docDisposeService) {
		this.docDisposeService = docDisposeService;
	}

}
