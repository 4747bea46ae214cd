/*
 * Drives the issued-document workflow from web requests: starting a process, moving a document
 * forward or back, ending it, sending it to readers, marking it read, and showing the various list
 * and form pages. The container fills request fields such as oaDocument, oaDocumentOpinion,
 * readerIds, upLoadFiles and the date range before an action method runs. Each workflow step first
 * calls saveOrUpdateOaDocument, which persists the document, the opinion and any attachments, and
 * then uses the returned id to find the workflow action. Every action returns a result name that
 * selects the view, and most views read what the method put into request attributes.
 */
package com.dalvelia.oa.action.issuedoc;

import com.dalvelia.oa.common.OaConstant;
import com.dalvelia.oa.service.OaDocumentOpinionService;
import com.dalvelia.oa.service.OaDocumentReaderService;
import com.dalvelia.oa.service.OaDocumentService;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.oa.vo.OaDocumentReader;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.web.upload.UploadFile;
import com.dalvelia.workflow.impl.jbpm4.context.JBPMContext;
import com.dalvelia.workflow.impl.jbpm4.query.TaskQuery;
import com.thgk.workflow.suite.common.StringUtil;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;
import com.thgk.workflow.suite.core.WorkflowAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds two kinds of fields: injected services set through setters, and per-request form state
 * that several methods read and overwrite.
 */
public class IssueDocAction extends PlatformAction {

	private OaDocumentService oaDocumentService;
	private OaDocumentOpinionService oaDocumentOpinionService;
	private OaDocumentFlowService oaDocumentFlowService;
	private OaDocumentReaderService oaDocumentReaderService;
	private AttachmentService attachmentService;
	private UserInfoService userInfoService;
	/**
	 * Serves as the bound form input, the filter for list queries, and the loaded document for
	 * form pages; saveOrUpdateOaDocument replaces it with an empty instance.
	 */
	private OaDocument oaDocument;
	/**
	 * When null, saveOrUpdateOaDocument saves no opinion and no attachments.
	 */
	private OaDocumentOpinion oaDocumentOpinion;
	private Date createTimeStart;
	private Date createTimeEnd;
	private List<Attachment> attachmentList;
	/**
	 * Only checked for null; the files that are stored come from getUploadFiles().
	 */
	private UploadFile upLoadFiles;
	/**
	 * Comma-separated user-info ids: initSendForm builds this value and sendDoc reads it.
	 */
	private String readerIds;
	private String readerNames;
	private Object resultData;

	private static final long serialVersionUID = -4250408029184999167L;
	
	/**
	 * Also called at the end of startProcess, so the blank start form is shown again after a
	 * launch.
	 */
	public String initStartForm() {
		getRequest().setAttribute("createUser", this.getCurrentUser());
		getRequest().setAttribute("createOrgan", this.getCurrentUser().getOrgan());
		return "START_FORM";
	}

	/**
	 * Loads the document named by the "busiid" parameter and asks its workflow action for the
	 * transitions that fork off "to" (forward) and "back".
	 */
	public String initProcessForm() {
		String documentId = getRequest().getParameter("busiid");		
		this.oaDocument = this.oaDocumentService.get(documentId);
		
		WorkflowAction workflowAction = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentId);
		List forwardTransition = workflowAction.getForkTransition("to");
		List backTransition = workflowAction.getForkTransition("back");
		 
		//是否有向前走的转移条件
		if(!forwardTransition.isEmpty()){
			getRequest().setAttribute("forwardCondList", forwardTransition);
		}
		//是否有回退的转移条件
		if(!backTransition.isEmpty()){
			getRequest().setAttribute("backCondList", backTransition);
		}
		// The form needs this type because submitForward picks its call variant from it.
		getRequest().setAttribute("activityType", workflowAction.getNextActivityType("to"));
		
		return "PROCESS_FORM";
	}
	
	/**
	 * The document is saved before the process starts, because the workflow is keyed by the
	 * document id that the save returns.
	 */
	public String startProcess() {
		
		String documentId = saveOrUpdateOaDocument();
		//启动流程
		WorkflowSuiteContext.getWfActionService().start(OaConstant.WF_KEY_ISSUEDOC, documentId, this.getCurrentUser().getUserId());

		addActionMessage("发文流程发起成功!");
		return initStartForm();
	}

	/**
	 * After saving, the next activity type decides the call: "decision" passes the chosen
	 * condition and the processor, "task" passes only the processor, and any other type makes no
	 * workflow call but still reports success.
	 */
	public String submitForward() {		
		String forwardCondition = getRequest().getParameter("forwardCondition");
		String processorId = getRequest().getParameter("processorId");
		String documentId = saveOrUpdateOaDocument();
		
		WorkflowAction workflowAction = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentId);
		
		if("decision".equals(workflowAction.getNextActivityType("to"))){
			workflowAction.submitForward(forwardCondition, processorId);
		}else if("task".equals(workflowAction.getNextActivityType("to"))) {
			workflowAction.submitForward(processorId);
		}
		
		addActionMessage("提交下一步成功!");
		// The save has already reset oaDocument, so the list is filtered only by the date range
		// and the current user.
		return findMyActiveWork();
	}

	/**
	 * Mirrors submitForward, but reads the "back" transition and uses the backCondition parameter.
	 */
	public String submitBack() {		
		String backCondition = getRequest().getParameter("backCondition");
		String processorId = getRequest().getParameter("processorId");
		String documentId = saveOrUpdateOaDocument();
		
		WorkflowAction workflowAction = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentId);
	
		if("decision".equals(workflowAction.getNextActivityType("back"))){
			workflowAction.submitBack(backCondition, processorId);
		}else if("task".equals(workflowAction.getNextActivityType("back"))){
			workflowAction.submitBack(processorId);
		}
		
		addActionMessage("退回成功!");
		return findMyActiveWork();
	}

	/**
	 * Ends the whole process instance, whatever activity is current.
	 */
	public String submitEnd() {
		
		String documentId = saveOrUpdateOaDocument();
		
		WorkflowAction workflowAction = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentId);
		workflowAction.end();
		
		addActionMessage("该流程已成功完结!");
		return findMyActiveWork();
	}

	/**
	 * Stamps the creator organ, user and department from the current user on every save, updates
	 * included, and returns the document id.
	 */
	public String saveOrUpdateOaDocument() {
		
		String documentId = "";
		this.oaDocument.setCreateOrgan(this.getCurrentUser().getOrgan());
		this.oaDocument.setCreateUser(this.getCurrentUser());
		this.oaDocument.setCreateDepartment(this.getCurrentUser().getUserInfo().getDepartment());

		// A null or empty id means a new document, which gets a random UUID (a 36-character
		// string) and is inserted; otherwise the existing row is updated.
		if("".equals(oaDocument.getDocumentId()) || oaDocument.getDocumentId() == null){
			documentId = UUID.randomUUID().toString();
			this.oaDocument.setDocumentId(documentId);
			this.oaDocumentService.insertObj(oaDocument);
		}else{
			documentId = oaDocument.getDocumentId();
			this.oaDocumentService.updateObj(oaDocument);
		}
		
		// Opinions are looked up by document id plus the active activity id, so saving again at
		// the same step updates that step's opinion instead of adding another one.
		if(this.oaDocumentOpinion != null){
			String activityId = 
				WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, documentId).getActiveActivityId(documentId);
			this.oaDocumentOpinion.setActivityId(activityId);
			OaDocumentOpinion savedOpinion = this.oaDocumentOpinionService.findOpinion(documentId, activityId);
			
			if(savedOpinion == null){
				this.oaDocumentOpinion.setProcessTime(new Date());
				this.oaDocumentOpinionService.insertObj(oaDocumentOpinion);
			}else{				
				savedOpinion.setOpinion(oaDocumentOpinion.getOpinion());
				savedOpinion.setProcessTime(new Date());
				savedOpinion.setResultStatus(oaDocumentOpinion.getResultStatus());
				savedOpinion.setProcedureStatus(oaDocumentOpinion.getProcedureStatus());
				this.oaDocumentOpinionService.updateObj(savedOpinion);
			}

			// Attachments are stored only when an opinion was posted too. Each one is tied to the
			// document through its host id and stamped with the current organ and user.
			if(this.upLoadFiles != null){
				List<UploadFile> uploadFiles = this.getUploadFiles();
				for(UploadFile file : uploadFiles){
					Attachment attachment = new Attachment(file);
					attachment.setOrganId(this.getCurrentUser().getOrgan().getOrganId());
					attachment.setUserId(this.getCurrentUser().getUserId());
					attachment.setHostId(documentId);
					attachmentService.saveOrUpdate(attachment);
				}
			}
		}
		// Later calls in the same request, such as findMyActiveWork, see an empty document instead
		// of the one just saved.
		oaDocument = new OaDocument();
		return documentId;
	}
	
	/**
	 * 查找我的待办工作列表
	 */
	public String findMyActiveWork() {
		// The PageSortModel is keyed by the same name as the request attribute, so paging and
		// sorting state follow the list.
		putToRequest("activeWorkList", oaDocumentService.findMyActiveWork(new PageSortModel(getRequest(), "activeWorkList"),
				oaDocument, createTimeStart, createTimeEnd, getCurrentUser()));
		return "ACTIVE_WORK_LIST";
	}

	/**
	 * 查找我的已办工作列表
	 */
	public String findMyDoneWork() {
		// The workflow definition gives the ids of businesses the user has already handled, and
		// the documents are then loaded by those ids.
		putToRequest("doneWorkList", oaDocumentService.findByIds(new PageSortModel(getRequest(), "doneWorkList"),
				flow().findMyDoneBusiness(getCurrentUser().getUserId())));
		return "DONE_WORK_LIST";
	}

	/**
	 * 查找我的已结工作列表
	 */
	public String findMyFinishWork() {
		putToRequest("finishWorkList", oaDocumentService.findByIds(new PageSortModel(getRequest(), "finishWorkList"),
				flow().findMyFinishBusiness(getCurrentUser().getUserId())));
		return "FINISH_WORK_LIST";
	}

	/**
	 * Shared by the done, finished and monitoring lists; all of them use the issued-document
	 * workflow definition.
	 */
	private WorkflowSuiteContext.Definition flow() {
		return WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefiniton(OaConstant.WF_KEY_ISSUEDOC);
	}

	/**
	 * 草拟及发文列表查寻
	 */
	public String findSendList() {
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "draftSendList");

		// A missing filter becomes an empty document so the query still runs.
		if (oaDocument == null) {
			oaDocument = new OaDocument();
		}
		
		List list = this.oaDocumentService.queryDraftSendList(pageSortModel,
				oaDocument, this.createTimeStart,this.createTimeEnd);

		this.putToRequest("draftSendList", list);
		
		return "SEND_LIST";
	}

	/**
	 * 草拟及发文拟写界面
	 */
	public String initSendForm() {
		
		// Rebuilds readerIds and readerNames from the stored readers so the form shows the current
		// recipients.
		String documentId = getRequest().getParameter("busiid");
		this.oaDocument = this.oaDocumentService.get(documentId);
		List<UserInfo> readers = this.oaDocumentService.queryDocumentReaderByOaDocument(oaDocument);
		if(readers != null && readers.size() > 0){
			int size = readers.size();
			List readerUsers = new ArrayList();
			readerIds = "";
			// If there are no readers, readerIds and readerNames keep whatever value the request
			// bound.
			readerNames = "";
			for(int i=0;i<size;i++){
				UserInfo userInfo = readers.get(i);
				// Each value is prefixed with a comma and the first character is cut off
				// afterwards: ids a and b give ",a,b", which becomes "a,b".
				readerIds += "," + userInfo.getUserInfoId();
				readerNames += "," + userInfo.getName();
				// The User behind each UserInfo is collected separately for the view.
				readerUsers.add(userInfo.getUser());
			}
			putToRequest("readerUsers", readerUsers);
			readerIds = readerIds.substring(1);
			readerNames = readerNames.substring(1);
		}
		getRequest().setAttribute("issueDocumentImageList", oaDocumentFlowService.getIssueDocumentImageList(oaDocument.getIssuedDocment()));
		getRequest().setAttribute("countersignImageList", oaDocumentFlowService.getCountersignImageList(oaDocument.getCountersign()));
		
		List sendWhereList = new ArrayList();
		// Needs a non-null sendWhere. String.split drops trailing empty items, so "x,y," yields
		// the two items x and y.
		String sendWhereStr[] = oaDocument.getSendWhere().split(",");  
		for (String str : sendWhereStr) {
			sendWhereList.add(str);
		}
		getRequest().setAttribute("sendWhereList", sendWhereList);
		
		return "SEND_FORM";
	}
	
	/**
	 * 发送文档
	 */
	public String sendDoc(){
		
		try{
			// Only the document id comes from the form; the rest of the document is reloaded from
			// storage.
			this.oaDocument = this.oaDocumentService.get(oaDocument.getDocumentId());
			Map<String,String> docStatus = this.oaDocumentService.queryDocumentStatusByOaDocument(oaDocument);

			// The existing readers are removed first, so sending again replaces the reader list
			// instead of adding to it; with empty readerIds they are removed and the status is
			// left as it was.
			this.oaDocumentReaderService.deleteOaDocumentReaderById(oaDocument);
			if(!StringUtil.isNullOrEmpty(readerIds)){
				// Spaces are removed before splitting, so "u1, u2" gives u1 and u2.
				String userInfoIds[] = readerIds.replaceAll(" ", "").split(",");  
				for (String userInfoId : userInfoIds) {
					OaDocumentReader reader = new OaDocumentReader();
					reader.setUserInfoId(userInfoId);
					reader.setDocumentHistoryId(oaDocument.getDocumentId());
					// 找到对应用户时改用其用户ID匹配阅读状态
					String userId = userInfoId;
					if(userInfoId != null){
						UserInfo userInfo = this.userInfoService.get(userInfoId);
						if(userInfo != null){
							if(userInfo.getUser() != null){
								userId = userInfo.getUser().getUserId();
							}else{
								// A UserInfo with no linked User gets no reader record at all.
								continue;
							}
						}
					}
					// The entry loop writes NOTREAD on each key that does not match and stops at
					// the first match. The reader therefore keeps the status from the previous
					// send, or NOTREAD: with keys {x, u1} and user u1, the status is first NOTREAD
					// and then u1's value.
					if(!docStatus.isEmpty()){
						for(Map.Entry<String,String> entry : docStatus.entrySet()){
							if(userId.equals(entry.getKey())){
								reader.setReadStatus(entry.getValue());
								break;
							}else{
								reader.setReadStatus("NOTREAD");
							}
						}
					}else{
						reader.setReadStatus("NOTREAD");
					}

					this.oaDocumentReaderService.insertObj(reader);
				}
				// The document is marked ISSUED only when at least one reader id was given.
				this.oaDocument.setStatus("ISSUED");
				this.oaDocumentService.updateObj(oaDocument);
			}
		}catch (Exception e) {
			e.printStackTrace();
			addActionError("文档分发失败！");
			return redirectActionResult("findSendList");
		}
		
		addActionMessage("文档分发成功！");
		return redirectActionResult("findSendList");
	}
	
	//阅读列表查寻
	public String findReadList(){
		
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "draftReadList");

		if (oaDocument == null) {
			oaDocument = new OaDocument();
		}
		
		List list = this.oaDocumentService.queryDraftReadList(pageSortModel,
				oaDocument, this.createTimeStart,this.createTimeEnd, this.getCurrentUser().getUserInfo().getUserInfoId());
		// The read status is filled in with one extra query per document on the page, for the
		// current user's user-info id.
		for(OaDocument paper : (List<OaDocument>)list){
			paper.setReadStatus(this.oaDocumentService.queryDocumentReaderStatus(paper,this.getCurrentUser().getUserInfo().getUserInfoId()));
		}
		this.putToRequest("draftReadList", list);

		return "READ_LIST";
	}
	
	//阅读详细信息
	public String initReadForm(){
		// Builds the same image lists and send-where list as initSendForm, without the reader
		// data.
		String documentId = getRequest().getParameter("busiid");
		this.oaDocument = this.oaDocumentService.get(documentId);
		
		getRequest().setAttribute("issueDocumentImageList", oaDocumentFlowService.getIssueDocumentImageList(oaDocument.getIssuedDocment()));
		getRequest().setAttribute("countersignImageList", oaDocumentFlowService.getCountersignImageList(oaDocument.getCountersign()));
		
		List sendWhereList = new ArrayList();
		String sendWhereStr[] = oaDocument.getSendWhere().split(",");  
		for (String str : sendWhereStr) {
			sendWhereList.add(str);
		}
		getRequest().setAttribute("sendWhereList", sendWhereList );
		
		return "READ_FORM";
	}
	
	//标记文档为已读
	public String readDoc(){
	
		// The document is reloaded and written back unchanged.
		this.oaDocument = this.oaDocumentService.get(oaDocument.getDocumentId());
		this.oaDocumentService.updateObj(oaDocument);
		
		OaDocumentReader reader=new OaDocumentReader();
		reader.setUserInfoId(this.getCurrentUser().getUserInfo().getUserInfoId());
		reader.setDocumentHistoryId(oaDocument.getDocumentId());
		// The lookup matches on the current user-info id and the document id, so it finds the
		// reader row that sendDoc created for this user.
		reader=this.oaDocumentReaderService.findOaDocumentReaderByProperty(reader);
		reader.setReadStatus("ISREAD");
		this.oaDocumentReaderService.updateObj(reader);
		
		addActionMessage("文档阅读成功！");
		return redirectActionResult("findReadList");
	}
	
	//归档文档列表查寻
	public String findBackupDocList(){
		
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "backupDocList");

		if (oaDocument == null) {
			oaDocument = new OaDocument();
		}
		
		List list = this.oaDocumentService.queryBackupDocList(pageSortModel,
				oaDocument, this.createTimeStart,this.createTimeEnd);
		
		this.putToRequest("backupDocList", list);

		return "BACKUPDOC_LIST";
	}
	
	//文档归档
	public String initBackupDocForm(){
		// Prepares the same read-only data as initReadForm, for the archive view.
		String documentId = getRequest().getParameter("busiid");
		this.oaDocument = this.oaDocumentService.get(documentId);
		
		getRequest().setAttribute("issueDocumentImageList", oaDocumentFlowService.getIssueDocumentImageList(oaDocument.getIssuedDocment()));
		getRequest().setAttribute("countersignImageList", oaDocumentFlowService.getCountersignImageList(oaDocument.getCountersign()));
		
		List sendWhereList = new ArrayList();
		String sendWhereStr[] = oaDocument.getSendWhere().split(",");  
		for (String str : sendWhereStr) {
			sendWhereList.add(str);
		}
		getRequest().setAttribute("sendWhereList", sendWhereList );
		
		return "BACKUPDOC_FORM";
	}

	/**
	 * 发文监控列表查寻
	 */
	public String monitoring_list() {
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "docMonitoringList");
		// Lists the documents whose workflow the current user started.
		putToRequest("docMonitoringList", oaDocumentService.findByIds(pageSortModel, flow().findMyStartedBusiness(getCurrentUser().getUserId())));
		return "monitoring_list";
	}
	
	public String monitoring(){
		String documentId = getRequest().getParameter("busiid");
		this.oaDocument = this.oaDocumentService.get(documentId);
		// The workflow history is looked up by business id, which is the document id.
		putToRequest("wfHistList", WorkflowSuiteContext.getWfHistoryService().getHistoryByBusiness(documentId));
		return "monitoring";
	}
	
	public String todo(){
		
		// Counts the open tasks for the userId request parameter under the "oa-issued-document"
		// definition key.
		TaskQuery taskQuery = JBPMContext.getInstance().getTaskService().createTaskQuery();
		taskQuery.eqExecutor(getRequest().getParameter("userId"));
		taskQuery.eqDefinitionKey("oa-issued-document");
		
		// list() runs again for the size, so the query executes twice when the result is non-null.
		if(taskQuery.list() != null){
			setResultData(taskQuery.list().size());
		}else{
			setResultData(0);
		}
		
		return "text";
	}

	public OaDocument getOaDocument() {
		return oaDocument;
	}

	public void setOaDocument(OaDocument oaDocument) {
		this.oaDocument = oaDocument;
	}

	public OaDocumentOpinion getOaDocumentOpinion() {
		return oaDocumentOpinion;
	}

	public void setOaDocumentOpinion(OaDocumentOpinion oaDocumentOpinion) {
		this.oaDocumentOpinion = oaDocumentOpinion;
	}	
	
	public void setOaDocumentService(OaDocumentService oaDocumentService) {
		this.oaDocumentService = oaDocumentService;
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

	public void setOaDocumentOpinionService(
			OaDocumentOpinionService oaDocumentOpinionService) {
		this.oaDocumentOpinionService = oaDocumentOpinionService;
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
	
	public void setOaDocumentReaderService(
			OaDocumentReaderService oaDocumentReaderService) {
		this.oaDocumentReaderService = oaDocumentReaderService;
	}

	public String getReaderNames() {
		return readerNames;
	}

	public void setReaderNames(String readerNames) {
		this.readerNames = readerNames;
	}

	public Object getResultData() {
		return resultData;
	}

	/**
	 * Overrides the parent so the "text" result can read the value through getResultData.
	 */
	@Override
	public void setResultData(Object result) {
		this.resultData = result;
	}

	public UserInfoService getUserInfoService() {
		return userInfoService;
	}

	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}

	public void setOaDocumentFlowService(
			OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}

}
