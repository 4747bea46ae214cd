/*
 * Web action for the incoming-document workflow: registering a document, starting and moving its
 * approval process, distributing it to readers, recording reads, and listing documents per stage.
 * Request parameters are bound into fields such as oaReceiveDocument, oaReceivedocOpinion,
 * readerIds and the creation-time range; the action methods read those fields and put results back
 * into the request. Nearly every write goes through saveOrUpdateOaReceiveDocument, which persists
 * the document, its uploads and the current step's opinion, then resets oaReceiveDocument. Action
 * methods then return a result name by calling a list or form method, so the list view is rebuilt
 * after each change.
 */
package com.dalvelia.oa.action.receivedoc;

import com.dalvelia.oa.common.OaConstant;
import com.dalvelia.oa.service.OaReceiveDocumentReaderService;
import com.dalvelia.oa.service.OaReceiveDocumentService;
import com.dalvelia.oa.service.OaReceiveDocumentTypeService;
import com.dalvelia.oa.service.OaReceivedocOpinionService;
import com.dalvelia.oa.vo.OaReceiveDocument;
import com.dalvelia.oa.vo.OaReceiveDocumentReader;
import com.dalvelia.oa.vo.OaReceiveDocumentType;
import com.dalvelia.oa.vo.OaReceivedocOpinion;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadFile;
import com.thgk.workflow.suite.common.StringUtil;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;
import com.thgk.workflow.suite.core.WorkflowAction;

import ec.common.PageSortModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReceiveDocAction extends PlatformAction {

	/**
	 * Services are injected through the setters at the end of the class; none is created here.
	 */
	private OaReceiveDocumentService oaReceiveDocumentService;
	private OaReceivedocOpinionService oaReceivedocOpinionService;
	private OaReceiveDocumentReaderService oaReceiveDocumentReaderService;
	private OaReceiveDocumentTypeService oaReceiveDocumentTypeService;
	private AttachmentService attachmentService;

	/**
	 * Shared form-bound document: it is a query filter for list methods, input for saves, and the
	 * loaded record for the form methods.
	 */
	private OaReceiveDocument oaReceiveDocument;
	/**
	 * Opinion for the current workflow step; when null, saving skips opinion handling entirely.
	 */
	private OaReceivedocOpinion oaReceivedocOpinion;

	private List<OaReceiveDocumentType> docTypeList;
	/**
	 * Every document ordered by documentNo; the last entry is the basis for proposing the next
	 * number.
	 */
	private List<OaReceiveDocument> docReceiveList;

	/**
	 * Optional creation-time bounds passed unchanged to the list queries.
	 */
	private Date createTimeStart;
	private Date createTimeEnd;
	private List<Attachment> attachmentList;

	/**
	 * Only its null check gates attachment saving; the files actually saved come from
	 * getUploadFiles().
	 */
	private UploadFile upLoadFiles;

	/**
	 * Comma-separated user ids; sendDoc creates one reader record per entry.
	 */
	private String readerIds;

	private static final long serialVersionUID = -4250408029184999167L;

	/**
	 * Proposes the next document number as a four-digit year followed by a running count. If the
	 * highest existing number starts with the current year, it is parsed and incremented
	 * (202400007 gives 202400008). Otherwise, including when no documents exist, numbering
	 * restarts at year + "00001", such as 202500001.
	 */
	public String initStartForm() {

		docTypeList = oaReceiveDocumentTypeService.getList("from OaReceiveDocumentType", null);
		putToRequest("today", new Date());
		// Ordering is by documentNo, so the last element is the highest number and the only one
		// consulted.
		docReceiveList = oaReceiveDocumentService.getList("from OaReceiveDocument order by documentNo", null);
		if (docReceiveList.size() > 0)
			oaReceiveDocument = docReceiveList.get(docReceiveList.size() - 1);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		if (docReceiveList.size() > 0 && oaReceiveDocument.getDocumentNo().substring(0, 4).equals(year + "")) {
			putToRequest("documentNo", (Integer.parseInt(oaReceiveDocument.getDocumentNo()) + 1) + "");
		} else
			putToRequest("documentNo", year + "00001");
		return "START_FORM";
	}

	/**
	 * 初始化流程表单，工作流流转过程中需要初始化流程的表单,这样可根据不同人的处理情况编写不同的初始化代码
	 * 
	 * @return
	 */
	public String initProcessForm() {
		// The business id is also the document's primary key, which is used to find both the
		// workflow instance and the record.
		String id = getRequest().getParameter("busiid");

		WorkflowAction action = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, id);
		// Forward and back transitions are published only when non-empty, so the page can test for
		// the attribute's presence.
		List forwardTransition = action.getForkTransition("to");
		List backTransition = action.getForkTransition("back");
		if (!forwardTransition.isEmpty()) {
			getRequest().setAttribute("forwardCondList", forwardTransition);
		}
		if (!backTransition.isEmpty()) {
			getRequest().setAttribute("backCondList", backTransition);
		}
		// 设置下一节点类型，供前台JS做不同处理
		getRequest().setAttribute("activityType", action.getNextActivityType("to"));
		
		// Repeats the numbering logic of initStartForm, and it must run before the following load.
		// The numbering step uses oaReceiveDocument as scratch space, and the load overwrites that
		// field with the requested document.
		docTypeList = oaReceiveDocumentTypeService.getList("from OaReceiveDocumentType", null);
		putToRequest("today", new Date());
		docReceiveList = oaReceiveDocumentService.getList("from OaReceiveDocument order by documentNo", null);
		if (docReceiveList.size() > 0)
			oaReceiveDocument = docReceiveList.get(docReceiveList.size() - 1);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		if (docReceiveList.size() > 0 && oaReceiveDocument.getDocumentNo().substring(0, 4).equals(year + "")) {
			putToRequest("documentNo", (Integer.parseInt(oaReceiveDocument.getDocumentNo()) + 1) + "");
		} else
			putToRequest("documentNo", year + "00001");
		oaReceiveDocument = oaReceiveDocumentService.get(id);
		attachmentList = attachmentService.getAttachmentsByHostId(id);
		return "PROCESS_FORM";
	}

	/**
	 * 保存收文表单，并在保存后立即发起流程
	 * 
	 * @return
	 */
	public String startProcess() {
		oaReceiveDocument.setStatus("ACTIVE");
		String businessId = saveOrUpdateOaReceiveDocument();
		// 启动流程
		WorkflowSuiteContext.getWfActionService().start(OaConstant.WF_KEY_RECEIVEDOC, businessId, getCurrentUser().getUserId());
		addActionMessage("收文流程发起成功!");
		return initStartForm();
	}

	/**
	 * Saves first, then asks the workflow for the next activity type. A decision node receives the
	 * chosen condition plus the processor, a task node only the processor. For any other type,
	 * nothing is submitted, but the success message is still added.
	 */
	public String submitForward() {
		String forwardCondition = getRequest().getParameter("forwardCondition");
		String processUserId = getRequest().getParameter("processorId");
		String id = saveOrUpdateOaReceiveDocument();

		WorkflowAction action = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, id);
		// 节点类型为选择路由节点
		if ("decision".equals(action.getNextActivityType("to"))) {
			action.submitForward(forwardCondition, processUserId);
		} else if ("task".equals(action.getNextActivityType("to"))) {
			action.submitForward(processUserId);
		}
		addActionMessage("提交下一步成功!");
		return findMyActiveWork();
	}

	/**
	 * Mirrors submitForward using the back transition and the backCondition parameter.
	 */
	public String submitBack() {
		String backCondition = getRequest().getParameter("backCondition");
		String processUserId = getRequest().getParameter("processorId");
		String businessId = saveOrUpdateOaReceiveDocument();
		WorkflowAction action = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, businessId);
		if ("decision".equals(action.getNextActivityType("back"))) {
			action.submitBack(backCondition, processUserId);
		} else if ("task".equals(action.getNextActivityType("back"))) {
			action.submitBack(processUserId);
		}
		addActionMessage("退回成功!");

		return findMyActiveWork();
	}

	/**
	 * 在流转中结束流程
	 * 
	 * @return
	 */
	public String submitEnd() {
		oaReceiveDocument.setStatus("FINISHED");
		String businessId = saveOrUpdateOaReceiveDocument();
		WorkflowAction action = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, businessId);
		action.end();
		addActionMessage("该流程已成功完结!");
		return findMyActiveWork();
	}

	/**
	 * 保存或者修改该bean
	 * 
	 * @return
	 */
	public String saveOrUpdateOaReceiveDocument() {
		String documentUuid = "";
		oaReceiveDocument.setDocumentType(null);
		if (!StringUtil.isNullOrEmpty(oaReceiveDocument.getReceiveDocumentId())) {
			documentUuid = oaReceiveDocument.getReceiveDocumentId();
			oaReceiveDocumentService.updateObj(oaReceiveDocument);

		} else {
			documentUuid = UUID.randomUUID().toString();
			oaReceiveDocument.setReceiveDocumentId(documentUuid);
			oaReceiveDocumentService.insertObj(oaReceiveDocument);
		}
		
		// 保存文件
		if(upLoadFiles != null) {
			for (UploadFile uploadFile: getUploadFiles()) {
				Attachment attachment=new Attachment(uploadFile);
				attachment.setOrganId(getCurrentUser().getOrgan().getOrganId());
				attachment.setUserId(getCurrentUser().getUserId());
				attachment.setHostId(documentUuid);
				attachmentService.saveOrUpdate(attachment);
			}
		}
		// 保存或者修改处理结果
		if (oaReceivedocOpinion != null) {
			// Opinions are keyed by document and active activity, so at most one record per step
			// is written here. A repeat save in the same step overwrites the existing record's
			// opinion, statuses, user, organ and time instead of inserting a duplicate.
			WorkflowAction action = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentUuid);
			String activityId = action.getActiveActivityId(documentUuid);
			oaReceivedocOpinion.setActivityId(activityId);
			oaReceivedocOpinion.setDocumentId(documentUuid);

			OaReceivedocOpinion savedOpinion = oaReceivedocOpinionService.findOpinion(documentUuid, activityId);
			if (savedOpinion == null) {
				oaReceivedocOpinion.setProcessOrgan(getCurrentUser().getOrgan());
				oaReceivedocOpinion.setProcessUser(getCurrentUser());
				oaReceivedocOpinion.setProcessTime(new Date());
				oaReceivedocOpinionService.insertObj(oaReceivedocOpinion);

			} else {
				savedOpinion.setOpinion(oaReceivedocOpinion.getOpinion());
				savedOpinion.setProcessOrgan(getCurrentUser().getOrgan());
				savedOpinion.setProcessUser(getCurrentUser());
				savedOpinion.setProcessTime(new Date());
				savedOpinion.setResultStatus(oaReceivedocOpinion.getResultStatus());
				savedOpinion.setProcedureStatus(oaReceivedocOpinion.getProcedureStatus());
				oaReceivedocOpinionService.updateObj(savedOpinion);

			}
		}
		// After the reset, list methods called next run with an empty filter rather than the
		// just-saved values.
		oaReceiveDocument = new OaReceiveDocument();
		return documentUuid;
	}

	/**
	 * 获取我的待办事项
	 * 
	 * @return
	 */
	public String findMyActiveWork() {
		// Paged by PageSortModel under the request key activeWorkList and filtered by the bound
		// document, the time range and the current user.
		putToRequest("activeWorkList", oaReceiveDocumentService.findMyActiveWork(new PageSortModel(getRequest(), "activeWorkList"),
				oaReceiveDocument, createTimeStart, createTimeEnd, getCurrentUser()));
		return "ACTIVE_WORK_LIST";
	}

	/**
	 * 获取我的已办事项
	 * 
	 * @return
	 */
	public String findMyDoneWork() {
		// Business ids come from the workflow definition's done-business lookup for the current
		// user, then are resolved to documents page by page.
		putToRequest("doneWorkList", oaReceiveDocumentService.findByIds(new PageSortModel(getRequest(), "doneWorkList"),
				flow().findMyDoneBusiness(getCurrentUser().getUserId())));
		return "DONE_WORK_LIST";
	}

	/**
	 * 获得我发起的或者我已经参与的事务
	 * 
	 * @return
	 */
	public String findMyFinishWork() {
		putToRequest("finishWorkList", oaReceiveDocumentService.findByIds(new PageSortModel(getRequest(), "finishWorkList"),
				flow().findMyFinishBusiness(getCurrentUser().getUserId())));
		return "FINISH_WORK_LIST";
	}

	/**
	 * Resolves the receive-document workflow definition by its constant key; shared by the done,
	 * finish and monitoring lists.
	 */
	private WorkflowSuiteContext.Definition flow() {
		return WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefiniton(OaConstant.WF_KEY_RECEIVEDOC);
	}
	
	/**用于收文分发基本信息查询**/
	public String findSendList(){
		PageSortModel sortModel = new PageSortModel(getRequest(), "draftSendList");
		// A missing filter is replaced with an empty document, so the query always receives a
		// non-null filter.
		if (oaReceiveDocument == null)
			oaReceiveDocument = new OaReceiveDocument();
		putToRequest("draftSendList", oaReceiveDocumentService.queryDraftSendList(sortModel, oaReceiveDocument, createTimeStart, createTimeEnd));
		return "SEND_LIST";
	}
	
	/**
	 * 初始化分发信息表单
	 * 
	 * @return
	 */
	public String initSendForm() {
		String id = getRequest().getParameter("busiid");

		oaReceiveDocument = oaReceiveDocumentService.get(id);

		return "SEND_FORM";
	}
	
	/**
	 * 分发信息，将文件分发至各个处理人
	 * 
	 * @return
	 */
	public String sendDoc(){
		// Reloads the stored record by the bound id, so only the status change is written and
		// other bound fields are ignored.
		oaReceiveDocument = oaReceiveDocumentService.get(oaReceiveDocument.getReceiveDocumentId());
		oaReceiveDocument.setStatus("ISSUED");
		oaReceiveDocumentService.updateObj(oaReceiveDocument);
		// With null or empty readerIds the document is still marked ISSUED, but no reader records
		// are created. Each comma-separated entry, including repeats, inserts one NOTREAD record.
		if (!StringUtil.isNullOrEmpty(readerIds)) {
			String[] userIds = readerIds.split(",");
			for (String userId : userIds) {
				OaReceiveDocumentReader oaReceiveDocumentReader = new OaReceiveDocumentReader();
				oaReceiveDocumentReader.setUserId(userId);
				oaReceiveDocumentReader.setReceiveDocumentId(oaReceiveDocument.getReceiveDocumentId());
				oaReceiveDocumentReader.setReadStatus("NOTREAD");
				oaReceiveDocumentReaderService.insertObj(oaReceiveDocumentReader);
			}
		}
		addActionMessage("文档分发成功！");
		return findSendList();
	}
	
	/**用于收文阅读基本信息查询**/
	public String findReadList(){
		PageSortModel sortModel = new PageSortModel(getRequest(), "draftReadList");
		if (oaReceiveDocument == null)
			oaReceiveDocument = new OaReceiveDocument();
		putToRequest("draftReadList", oaReceiveDocumentService.queryDraftReadList(sortModel, oaReceiveDocument, 
				createTimeStart, createTimeEnd, getCurrentUser().getUserInfo().getUserInfoId()));
		return "READ_LIST";
	}
	
	/**
	 * 初始化收文阅读表单
	 * 
	 * @return
	 */
	public String initReadForm(){
		String id = getRequest().getParameter("busiid");

		oaReceiveDocument = oaReceiveDocumentService.get(id);

		return "READ_FORM";
	}
	
	/**
	 * 收文阅读，将文档备案，并修改相应的收文阅读人员信息
	 * 
	 * @return
	 */
	public String readDoc(){
		// Sets the whole document to BACKUP on the first read by any reader. Then the current
		// user's reader record is found by user id and document id and marked ISREAD.
		oaReceiveDocument = oaReceiveDocumentService.get(oaReceiveDocument.getReceiveDocumentId());
		oaReceiveDocument.setStatus("BACKUP");
		oaReceiveDocumentService.updateObj(oaReceiveDocument);
		
		OaReceiveDocumentReader oaReceiveDocumentReader = new OaReceiveDocumentReader();
		oaReceiveDocumentReader.setUserId(getCurrentUser().getUserId());
		oaReceiveDocumentReader.setReceiveDocumentId(oaReceiveDocument.getReceiveDocumentId());
		oaReceiveDocumentReader = oaReceiveDocumentReaderService.findOaReceiveDocumentReaderByProperty(oaReceiveDocumentReader);
		oaReceiveDocumentReader.setReadStatus("ISREAD");
		oaReceiveDocumentReaderService.updateObj(oaReceiveDocumentReader);
		
		addActionMessage("文档阅读成功！");
		return findReadList();
	}
	
	/**用于收文归档基本信息查询**/
	public String findBackupDocList(){
		// Same filter handling as findSendList, over documents in the archive stage.
		PageSortModel sortModel = new PageSortModel(getRequest(), "backupDocList");
		if (oaReceiveDocument == null)
			oaReceiveDocument = new OaReceiveDocument();
		putToRequest("backupDocList", oaReceiveDocumentService.queryBackupDocList(sortModel, oaReceiveDocument, createTimeStart, createTimeEnd));
		return "BACKUPDOC_LIST";
	}
	
	/**
	 * 初始化收文归档表单
	 * 
	 * @return
	 */
	public String initBackupDocForm(){
		String id = getRequest().getParameter("busiid");

		oaReceiveDocument = oaReceiveDocumentService.get(id);

		return "BACKUPDOC_FORM";
	}
	
	/** 拟稿查询基本信息 **/
	public String monitoring_list(){
		// Lists documents whose processes the current user started, resolved from workflow
		// business ids.
		PageSortModel sortModel = new PageSortModel(getRequest(), "docMonitoringList");
		putToRequest("docMonitoringList", oaReceiveDocumentService.findByIds(sortModel, flow().findMyStartedBusiness(getCurrentUser().getUserId())));
		return "monitoring_list";
	}
	
	/** 拟稿查询信息表 **/
	public String monitoring(){
		// Loads the document and its workflow history by the same business id for the tracking
		// view.
		String id = getRequest().getParameter("busiid");
		oaReceiveDocument = oaReceiveDocumentService.get(id);
		putToRequest("wfHistList", WorkflowSuiteContext.getWfHistoryService().getHistoryByBusiness(id));
		return "monitoring";
	}
	
	
	public OaReceiveDocument getOaReceiveDocument() {
		return oaReceiveDocument;
	}

	public void setOaReceiveDocument(OaReceiveDocument oaReceiveDocument) {
		this.oaReceiveDocument = oaReceiveDocument;
	}

	public OaReceivedocOpinion getOaReceivedocOpinion() {
		return oaReceivedocOpinion;
	}

	public void setOaReceivedocOpinion(OaReceivedocOpinion oaReceivedocOpinion) {
		this.oaReceivedocOpinion = oaReceivedocOpinion;
	}

	public void setOaReceiveDocumentService(OaReceiveDocumentService oaReceiveDocumentService) {
		this.oaReceiveDocumentService = oaReceiveDocumentService;
	}

	public void setOaReceivedocOpinionService(OaReceivedocOpinionService oaReceivedocOpinionService) {
		this.oaReceivedocOpinionService = oaReceivedocOpinionService;
	}

	public void setOaReceiveDocumentReaderService(OaReceiveDocumentReaderService oaReceiveDocumentReaderService) {
		this.oaReceiveDocumentReaderService = oaReceiveDocumentReaderService;
	}

	public Date getCreateTimeStart() {
		return createTimeStart;
	}

	public void setCreateTimeStart(Date createTimeStart) {
		this.createTimeStart = createTimeStart;
	}

	public Date getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Date createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public UploadFile getUpLoadFiles() {
		return upLoadFiles;
	}

	public void setUpLoadFiles(UploadFile upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	public String getReaderIds() {
		return readerIds;
	}

	public void setReaderIds(String readerIds) {
		this.readerIds = readerIds;
	}

	public List<OaReceiveDocumentType> getDocTypeList() {
		return docTypeList;
	}

	public void setDocTypeList(List<OaReceiveDocumentType> docTypeList) {
		this.docTypeList = docTypeList;
	}

	public List<OaReceiveDocument> getDocReceiveList() {
		return docReceiveList;
	}

	public void setDocReceiveList(List<OaReceiveDocument> docReceiveList) {
		this.docReceiveList = docReceiveList;
	}

	public void setOaReceiveDocumentTypeService(OaReceiveDocumentTypeService oaReceiveDocumentTypeService) {
		this.oaReceiveDocumentTypeService = oaReceiveDocumentTypeService;
	}

		
}
