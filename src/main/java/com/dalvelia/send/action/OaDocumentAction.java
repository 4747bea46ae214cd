/*
 * Drives the issued-document workflow for the web layer: each public method reads request
 * parameters and the bound fields, calls the JBPM context services or the document-flow service,
 * puts results into the request and returns a result name. apply and process prepare the drafting
 * or handling page, and its submission reaches processing. processing builds a StateForm and hands
 * it to exec, which starts, forwards, sends back or ends the process instance. audit, publish,
 * image and detail list to-do items, done items and one document's history, while signature,
 * downloadImage, getDownloadStream and printPreview serve signatures, files and print views. The
 * fields are filled through the setters before a method runs and are shared across methods; for
 * example, a businessId generated in exec stays on the instance.
 */
package com.dalvelia.send.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.electronicsign.service.ElectronicSignService;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.send.dto.SendDocuemntDto;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.web.upload.UploadBehavior;
import com.dalvelia.workflow.common.BmpOaConstant;
import com.dalvelia.workflow.common.CommonUtils;
import com.dalvelia.workflow.core.exception.WorkflowException;
import com.dalvelia.workflow.core.form.Parameter;
import com.dalvelia.workflow.core.form.StateForm;
import com.dalvelia.workflow.impl.form.TemplateForm;
import com.dalvelia.workflow.impl.form.TemplateFormFactory;
import com.dalvelia.workflow.impl.jbpm4.context.JBPMContext;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMActionService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMActivityService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMDefinitionService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMProcessService;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMTaskService;
import com.dalvelia.workflow.impl.jbpm4.vo.ActivityWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryActivityWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryProcessInstanceWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;
import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceExt;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceWrapper;
import com.dalvelia.workflow.service.IProcessService;

import ec.common.PageSortModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.pvm.internal.model.TransitionImpl;

/**
 * OaDocumentAction.java OA公文流转
 */
public class OaDocumentAction extends PlatformAction {
	private static final long serialVersionUID = 202552351177612072L;
	/**
	 * oaDocument:oa公文
	 */
	private OaDocument oaDocument;
	
	/**
	 * oaDocumentFlowService:oa公文流转服务层
	 */
	private OaDocumentFlowService oaDocumentFlowService;

	/**
	 * userService:平台用户服务层
	 */
	private UserService userService;
	
	/**
	 * sendDocuemntDto:发文传输实体
	 */
	private SendDocuemntDto sendDocuemntDto;

	/**
	 * 流程定义Id
	 */
	private String processDefinitionId;

	/**
	 * 流程实例Id
	 */
	private String processInstanceId;

	/**
	 * 业务Id
	 */
	private String businessId;

	/**
	 * 活动名称
	 */
	private String activityName;

	/**
	 * 页面名称
	 */
	private String formResourceName;

	/**
	 * 当前活动实例Id
	 */
	private String activityHistoryId;

	/**
	 * 状态
	 */
	private String state;
	
	/**
	 * documentId:任务的id
	 */
	private  String documentId;
	
	/**
	 * processInstance:流程实例
	 */
	private ProcessInstanceExt processInstance;
	
	/**
	 * iProcessService:流程服务
	 */
	private IProcessService iProcessService;
	
	/**
	 * 电子签名服务
	 */
	private ElectronicSignService electronicSignService;
	
	/**
	 * downLoadWord:下载word
	 * @return
	 */
	public String downLoadWord(){
		// Only returns the result name and opens no file itself; the file is opened by
		// getDownloadStream, which needs oaDocument and its attach id to be set.
		return "download";
	}
	
	/** 供下载的公文文件流 **/
	public InputStream getDownloadStream(){
		 // The path is the configured save directory, then the attachment id, then ".doc"; for
		 // example, a save path of /data/doc and id 42 give /data/doc/42.doc.
		 String path=ConstantPool.getConstant(BmpOaConstant.class).getSaveDocPath() + "/" + oaDocument.getAttachId() + ".doc";
		 FileInputStream inputStream = null;
		 File file =new File(path);
		 try {
			// 只读公文目录之内的文件
			String dir = new File(ConstantPool.getConstant(BmpOaConstant.class).getSaveDocPath()).getCanonicalPath();
			// Canonical paths resolve .. segments and symbolic links before comparing, so an
			// attach id that leads outside the save directory is refused. The appended separator
			// keeps a sibling such as /data/doc2 from passing the prefix test against /data/doc.
			if (!file.getCanonicalPath().startsWith(dir + File.separator)) {
				// This exception is caught just below, so a refused or unopenable file makes the
				// method return null instead of throwing.
				throw new FileNotFoundException(path);
			}
			inputStream = new FileInputStream(file);
			} catch (IOException e) {
			e.printStackTrace();
		  }
	 return inputStream;
	}
	/**
	 * 
	 * apply:发起拟稿
	 * @return
	 */
	public String apply() {
		// Looks up the newest deployed definition with key oa-issued-document and calls the lookup
		// a second time to read its id. Without a deployed definition the fail result shows the
		// message and drafting cannot start.
		if (JBPMContext.getInstance().getDefinitionService().getNewestProcessDefinition("oa-issued-document") != null) {
			putToRequest("processDefinitionId", JBPMContext.getInstance()
					.getDefinitionService().getNewestProcessDefinition(
							"oa-issued-document").getId());
			return "success";
		} else {
			putToRequest("text", "系统尚未完成发文流程初始化，暂时不能发起发文拟稿。建议您请尽快联系系统管理员处理。");
			return "fail";
		}
	}

	/**
	 * Only sets a marker attribute for the help page.
	 */
	public String help(){
		putToRequest("dispatch_manage_help", "dispatch_manage_help");
		return "success";
	}
	
	/**
	 * audit:待办
	 * @return
	 */
	public String audit() {
		HttpServletRequest request = getRequest();
		User currentUser = getCurrentUser();
		String beginDate = request.getParameter("beginDate");
		String endDate = request.getParameter("endDate");
		// The DTO may already hold bound search fields; a fresh one is created when none was
		// bound, so the current user can always be set on it.
		if(null == sendDocuemntDto){
			sendDocuemntDto = new SendDocuemntDto();
		}
		sendDocuemntDto.setCurrentUser(currentUser);
		PageSortModel page = new PageSortModel(getRequest(), "todoList");
		// The date range is passed to the service as raw request strings and echoed back, so the
		// filter form keeps its values.
		putToRequest("list", oaDocumentFlowService
				.getDaiBanList(page, sendDocuemntDto, beginDate, endDate));
		putToRequest("beginDate", beginDate);
		putToRequest("endDate", endDate);
		return "success";
	}

	
	/**
	 * publish:已办
	 * @return
	 */
	public String publish() {
		HttpServletRequest request = getRequest();
		User currentUser = getCurrentUser();
		String beginDate = request.getParameter("beginDate");
		String endDate = request.getParameter("endDate");
		// A second date range, ybeginDate to yendDate, is passed to getYiBanList alongside the
		// first and echoed back the same way.
		String ybeginDate = request.getParameter("ybeginDate");
		String yendDate = request.getParameter("yendDate");

		if(null == sendDocuemntDto){
			sendDocuemntDto = new SendDocuemntDto();
		}
		sendDocuemntDto.setCurrentUser(currentUser);
		PageSortModel page = new PageSortModel(getRequest(), "listId");
		putToRequest("list", oaDocumentFlowService
				.getYiBanList(page, sendDocuemntDto, beginDate, endDate, ybeginDate, yendDate));
		putToRequest("beginDate", beginDate);
		putToRequest("endDate", endDate);
		putToRequest("ybeginDate", ybeginDate);
		putToRequest("yendDate", yendDate);
		return "success";
	}
	
	/**
	 * image:获取图片轮廓的流程图
	 * @return
	 */
	public String image(){
		JBPMDefinitionService definitionService = JBPMContext.getInstance().getDefinitionService();
		JBPMProcessService processService = JBPMContext.getInstance().getProcessService();
		JBPMTaskService taskService = JBPMContext.getInstance().getTaskService();
		List<SendDocuemntDto> sendDocuemntDtoList = new ArrayList<SendDocuemntDto>();
		
		HttpServletRequest request = getRequest();
		 String processDefinitionId = request.getParameter("processDefinitionId");
		 String processInstanceKey = "";
		 String documentId = request.getParameter("documentId");
		 putToRequest("processDefinitionId",processDefinitionId);
		// History tasks of this document, ordered by end time. Each one becomes a row holding the
		// activity, executor name, end time and both states, and its activity's coordinates are
		// collected to mark completed steps on the diagram.
		List<HistoryTaskExt> list = taskService.createHistoryTaskQuery().eqBusinessId(documentId).ascEndTime().list();
		List<ActivityCoordinates> doneCoordinates=new ArrayList<ActivityCoordinates>();
		if(null!=list){
			for(HistoryTaskExt h:list){				
				SendDocuemntDto dto=new SendDocuemntDto();			
				String activityName=h.getActivityName();
				
				dto.setActivityName(activityName);				
					String executor =h.getExecutor();
					if (null != executor) {
						// Tasks with no executor leave the name unset; otherwise the executor id
						// is resolved to the platform user's display name.
						dto.setExecutorName(userService.get(executor).getUserInfo().getName());
					}
				dto.setEndTime(h.getEndTime());
				dto.setProcessStatus(h.getHistoryTask().getState());
				dto.setStatus(h.getProcessInstanceExt().getState());
				// Overwritten on every task, so the key used below to find the running instance
				// comes from the last task in end-time order.
				processInstanceKey=h.getHistoryProcessInstance().getKey();
				ActivityCoordinates coordinates = definitionService.getActivityCoordinatesById(processDefinitionId,activityName);
				if (coordinates!=null) {
					doneCoordinates.add(coordinates);
				}
				sendDocuemntDtoList.add(dto);
			}
			putToRequest("doneCoordinates",doneCoordinates);
			// With no history the key stays empty and no current step is added; a null running
			// instance also adds none.
			if (!(processInstanceKey==null||"".equals(processInstanceKey))) {
				//下一步
				ProcessInstanceWrapper instance = processService.getProcessInstance(processInstanceKey);
				if (instance!=null) {					
					SendDocuemntDto dto=new SendDocuemntDto();			
					String activityName = instance.getActivityName();
					dto.setActivityName(activityName);
					sendDocuemntDtoList.add(dto);
					// The running instance's activity is appended as the final row, and its
					// coordinates mark the current step.
					putToRequest("currentCoordinates",definitionService.getActivityCoordinatesById(
							processDefinitionId, activityName));
				}
			}
		}	
		putToRequest("SendDocuemntDtoList",sendDocuemntDtoList);
		return "success";
	}

	/**
	 * process:流程部分
	 * @return
	 */
	public String process() {
		JBPMActivityService activityService = JBPMContext.getInstance()
				.getActivityService();
		JBPMDefinitionService definitionService = JBPMContext.getInstance().getDefinitionService();
		// 如果流程实例Id和流程定义Id都为空，则取最新的流程定义
		if (StringUtils.isEmpty(processInstanceId) && StringUtils.isEmpty(processDefinitionId)) {
			if(definitionService!=null && definitionService.getNewestProcessDefinition("oa-issued-document")!=null){//不为空才可以拟稿
				processDefinitionId = definitionService.getNewestProcessDefinition("oa-issued-document").getId();
			}else if(StringUtils.isEmpty(processDefinitionId)){
				this.addActionMessage("没有选中的流程，请选择流程！");//为空就提示
			}
		}

		List<HistoryActivityWrapper> backActivitys = null;// 可选的回退步骤
		ActivityWrapper currentActivity = null;// 当前步骤
		ProcessInstanceWrapper processInstance = null;// 流程实例
		boolean beginTask = false;// 是否是在开始步骤
		boolean showSaveTask = false;// 是否显示保存处理意见
		boolean showReturnTask = true;// 是否显示可退回
		ProcessDefinition processDefinition = null;// 流程定义
		String processInstanceKey = null;// 流程实例Key
		
		// For an existing instance, the current activity is found by activityName, while
		// businessId and the instance key are read from the instance, replacing any bound
		// businessId.
		if (StringUtils.isNotEmpty(processInstanceId)) {
			currentActivity = activityService.getTaskActivityById(processDefinitionId, activityName);
			processInstance = JBPMContext.getInstance().getProcessService().getProcessInstanceById(processInstanceId);
			businessId = processInstance.getBusinessId();// 业务id
			processInstanceKey = processInstance.getProcessInstance().getKey();
			// The latest task id of the instance is compared with businessId. Only on a match is
			// the first-step check made; otherwise the previous activities are always loaded as
			// return targets.
			String lastTaskId = iProcessService.getListTaskByDbId(processInstanceId);
			if(businessId.equals(lastTaskId)){
				// At the first task there is nothing to return to, so backActivitys stays null.
				beginTask=activityService.isFirstTaskActivityById(processDefinitionId, activityName);
				if (!beginTask) {
					backActivitys = activityService.getPreviousHistoryActivitysById(processInstanceId,processDefinitionId, activityName);
				}
			}else{//只能看不能修改
				showReturnTask = true;
				showSaveTask = false;
				beginTask = false;
				backActivitys = activityService.getPreviousHistoryActivitysById(processInstanceId,processDefinitionId, activityName);
			}
		 } else {
			// 如果流程id为空，则当从流程开始
			beginTask = true;
			if (StringUtils.isNotEmpty(processDefinitionId)) {
				List<ActivityWrapper> taskWrappers = activityService
						.getTaskActivitysById(processDefinitionId);
				if (taskWrappers != null && taskWrappers.size() > 0) {
					currentActivity = taskWrappers.get(0);
				}
				processDefinition = definitionService
						.getProcessDefinitionById(processDefinitionId);
			}
		}

		// 放入值到request
		if (processInstance == null && processDefinition != null) {
			putToRequest("processDefinitionName", processDefinition.getName());
		} else if (processInstance != null
				&& processInstance.getProcessName() != null) {
			putToRequest("processDefinitionName", processInstance.getProcessName());
		}
		putToRequest("instanceKey", processInstanceKey);
		putToRequest("activitys", backActivitys);
		putToRequest("activity", currentActivity);
		putToRequest("businessId", businessId);
		putToRequest("activityHistoryId", null);
		putToRequest("activityName", activityName);
		// 多个走向时去掉回到发文拟稿的走向
		if(currentActivity!=null){		
			if(currentActivity.getActivity()!=null){
				if(currentActivity.getActivity().getOutgoingTransitions()!=null){
					if(currentActivity.getActivity().getOutgoingTransitions().size()>1){
						List<TransitionImpl> outgoingTransitions = (List<TransitionImpl>) currentActivity.getActivity().getOutgoingTransitions();			
						for (Iterator<TransitionImpl> it = outgoingTransitions.iterator(); it.hasNext();) {
							TransitionImpl tran = it.next();
							if(tran.getName().contains("发文拟稿")){
								it.remove();
							}
						}	
						putToRequest("transitions", outgoingTransitions);
					}
				}
			}
		}

		// A new process gets only the start button. Otherwise forward, reject and back-to-starter
		// are offered, and back is added only when the activity is not the definition's first
		// task.
		if (beginTask) {
			putToRequest("btnStart", true);
		} else {
			putToRequest("btnForward", true);
			boolean firstTask = activityService.isFirstTaskActivityById(processDefinitionId,activityName);
			if(!firstTask){
				putToRequest("btnBack", true);
			}
			putToRequest("btnReject", true);
			putToRequest("btnBackStarter", true);
		}
		putToRequest("btnSave", showSaveTask);
		putToRequest("btnReturn", showReturnTask);
		return "success";
	}
	
	/**
	 * processing:流程处理页面
	 * @return
	 */
	public String processing() {
		// formResourceName selects the template form, and the StateForm wraps it with every
		// request parameter, so exec can read fields such as oaDocument.deputyDirector.
		TemplateForm templateForm = TemplateFormFactory.getTemplateForm(formResourceName);
		StateForm stateForm = new StateForm(templateForm, new Parameter(getRequest().getParameterMap()));
		
		String nextResult = "";
		String command = getRequest().getParameter("command");
		String targetActivity = "";
		// A back command takes its target from backTarget and any other command from
		// targetActivity; both then call exec with the same arguments.
		if (null != command && command.equals("back")){
			targetActivity = getRequest().getParameter("backTarget");
			nextResult = exec(processDefinitionId, processInstanceId,
					activityHistoryId, stateForm, command, targetActivity);
		} else {
			targetActivity = getRequest().getParameter("targetActivity");
			nextResult = exec(processDefinitionId, processInstanceId,
					activityHistoryId, stateForm, command, targetActivity);
		}
		// Added only after exec returns, because a WorkflowException from exec propagates before
		// this line.
		this.addActionMessage("操作成功！");
		return nextResult;
	}
	
	/**
	 * selectDeputyDirector:分管人选的副院长
	 * @return
	 */
	public String selectDeputyDirector() {
		// Members of the identity group CommonUtils.GROUP_ID are mapped to platform users by id,
		// and ids with no platform user are dropped.
		List<org.jbpm.api.identity.User> jbpmUserList = JBPMContext.getInstance().getIdentitySession().findUsersByGroup(CommonUtils.GROUP_ID);
		List<User> sysUserList = new ArrayList<User>();
		for (org.jbpm.api.identity.User user : jbpmUserList) {
			User sysUser= userService.get(user.getId());
			if (sysUser != null) {
				sysUserList.add(sysUser);
			}
		}
		putToRequest("sysUserList", sysUserList);
		return "success";
	}

	/**
	 * exec:流程流转中的记录参数
	 * @param processDefinitionId
	 * @param processInstanceId
	 * @param activityHistoryId
	 * @param stateForm
	 * @param command
	 * @param targetActivity
	 * @return
	 */
	private String exec(String processDefinitionId, String processInstanceId,
			String activityHistoryId, StateForm stateForm, String command,
			String targetActivity) {
		// Passed empty to the JBPM calls; this method adds no variables.
		Map<String, String> variables = new HashMap<String, String>();

		// 不同的返回命名空间
		String flowResultName = "flow";// 如果开启流程时，返回的命名空间
		String taskResultName = "task";// 如果处理任务时，返回的命名空间

		// 定义处理一个JBPM的命令，完成流程
		JBPMActionService jbpmActionService = JBPMContext.getInstance().getActionService();

		// 审批均是通过businessKey关联表单，业务id为空时生成新的业务id
		if (StringUtils.isEmpty(businessId)) {// 业务不能为空
			// When no business key is bound, a new 32-character UUID becomes the key and is stored
			// on the field, so the started instance and the form share it.
			businessId = UUIDGenerator.generateUUID32();
		}
		// 当前登录人
		User loginUser = getCurrentUser();

		// Copies the login user's id, name, department, organ and email into a JbpmUser that goes
		// to every action, with the name filling both family and given name. This requires a
		// logged-in user with user info, a department and an organ, or a NullPointerException
		// follows.
		JbpmUser jbpmUser = new JbpmUser();// 利用JbpmUser包装登录人员信息
		jbpmUser.setId(loginUser.getUserId());
		jbpmUser.setFamilyName(loginUser.getUserInfo().getName());
		jbpmUser.setGivenName(loginUser.getUserInfo().getName());
		jbpmUser.setDepartment(loginUser.getUserInfo().getDepartment().getDepartmentId());
		jbpmUser.setDepartmentName(loginUser.getUserInfo().getDepartment().getDepartmentName());
		jbpmUser.setOrgan(loginUser.getOrgan().getOrganId());
		jbpmUser.setOrganName(loginUser.getOrgan().getOrganName());
		jbpmUser.setBusinessEmail(loginUser.getUserInfo().getEmail());
		
		stateForm.setUser(jbpmUser);
		
		if ("forward".equals(command)) {// 完成处理，流向下一步骤
			// Without a target the engine picks the next step. With a target the process moves to
			// that named activity, and a non-empty oaDocument.deputyDirector value is first set on
			// the JbpmUser through setZhixingren.
			if (LangUtils.isEmpty(targetActivity))
				jbpmActionService.forward(processInstanceId, jbpmUser,stateForm);
			else{
				String deputyDirector = stateForm.getParams().getParameter("oaDocument.deputyDirector");
				if (null != deputyDirector && !"".equals(deputyDirector)) {
					jbpmUser.setZhixingren(deputyDirector);
				}
				jbpmActionService.to(processInstanceId, targetActivity, jbpmUser,variables, stateForm);
				
			}
			return taskResultName;
		} else if ("back".equals(command)) {
			// 回退步骤
			jbpmUser.setBackStatus(true);
			jbpmActionService.back(processInstanceId, jbpmUser,stateForm);
			return taskResultName;
		} else if ("backStarter".equals(command)) {
			// 回退拟稿人
			jbpmActionService.backToStarter(processInstanceId,jbpmUser, stateForm);
			return taskResultName;
			
		} else if ("reject".equals(command)) {
			// 驳回拟稿人
			jbpmActionService.end(processInstanceId, jbpmUser, stateForm);
			return taskResultName;
		} else if("start".equals(command)){
			// Start creates the instance under businessId, then either forwards to the default
			// next step or goes to targetActivity.
			if (LangUtils.isEmpty(targetActivity))
				jbpmActionService.startAndForward(processDefinitionId, businessId, jbpmUser, variables, stateForm);
			else
				jbpmActionService.startAndTo(processDefinitionId, businessId,targetActivity, jbpmUser, variables, stateForm);
			return flowResultName;
		}
		
		// Any other command, including null when the request has none, fails here.
		throw new WorkflowException("没有实现的命令：" + command);
	}
	
	/**
	 * detail:表单----- 流程查看
	 * @return
	 */
	public String detail() {
		JBPMProcessService processService = JBPMContext.getInstance().getProcessService();
		HistoryProcessInstanceWrapper historyProcessInstance = processService.getHistoryProcessInstanceWrapperById(processInstanceId);
		
		List<HistoryActivityWrapper> activitys = null;//历史活动
		JBPMActivityService activityService = JBPMContext.getInstance().getActivityService();
		
		// While the history instance has a process instance, all history activities are used.
		// Otherwise the activities before activityName are used when it and the definition id are
		// both given, and distinct history activities are used in every other case.
		if (historyProcessInstance != null && historyProcessInstance.getProcessInstance() != null) {
			activitys = activityService.getHistoryActivitys(processInstanceId);//正常进行的公文
		} else if (LangUtils.isNotEmpty(activityName)&& LangUtils.isNotEmpty(processDefinitionId)) {
			activitys = activityService.getPreviousHistoryActivitysById(processInstanceId, processDefinitionId,activityName);//获取从上一个活动到该活动的所有活动
		} else {
			//获取所有活动
			activitys = activityService.getDistinctHistoryActivitys(processInstanceId);
		}
		if (historyProcessInstance != null) {
			businessId = historyProcessInstance.getBusinessId();
			putToRequest("processDefinitionName",historyProcessInstance.getProcessName());
		}
		putToRequest("businessId", businessId);
		
		// With more than one activity, cmd yiban keeps only the activity whose history task id
		// equals documentId, and daiban keeps only the one matching the latest task id. Any other
		// cmd gives an empty list, while zero or one activity passes through unchanged.
		if (null != activitys && activitys.size() > 1) {
			List<HistoryActivityWrapper> resultActivitys = new ArrayList<HistoryActivityWrapper>();
			String cmd = getRequest().getParameter("cmd");
			if(null != cmd && cmd.equals("yiban")){//办结和审批中的流程特殊处理
				for (int i = 0; i < activitys.size(); i++) {
					if(activitys.get(i).getHistoryTask().getId().equals(documentId)){		
						resultActivitys.add(activitys.get(i));
						break;
					}
				}
			}else if(null != cmd && cmd.equals("daiban")){
				String lastTaskId = iProcessService.getListTaskByDbId(processInstanceId);
					for (int i = 0; i < activitys.size(); i++) {
						if(activitys.get(i).getHistoryTask().getId().equals(lastTaskId)){		
							resultActivitys.add(activitys.get(i));
							break;
						}
					}
			}
			putToRequest("activitys", resultActivitys);
		}else{
			putToRequest("activitys", activitys);
		}

		return "success";
	}
	
	/**
	 * signature:电子签名ajax
	 * @return
	 */
	public String signature(){
		Map<String,String> map= new HashMap<String,String>();
		String password=getRequest().getParameter("password");
		// The service resolves the current user's signature image using the password; an empty
		// result leaves the map without pic, so the JSON then has no pic key.
		String siteUrl = electronicSignService.getAttachmentPath(getCurrentUser(),password);
		if(StringUtils.isNotEmpty(siteUrl)){
			map.put("pic", siteUrl);
		}
		setResultData(map);
		return "json";
	}
	
	public void downloadImage(){  
		// path comes straight from the request and is read only if its canonical form lies under
		// the root of the bmpUploadBehavior file storage.
		String path=getRequest().getParameter("path");
		File file = new File(path);
        InputStream in = null;  
		try {
			// 只读上传目录（签章图片所在）之内的文件
			String root = ((UploadBehavior) ContextUtils.getDefaultContext().getBean("bmpUploadBehavior")).getFileStorage().getFile("").getCanonicalPath();
			if (!file.getCanonicalPath().startsWith(root + File.separator)) {
				throw new FileNotFoundException(path);
			}
			in = new FileInputStream(file);
			// Sent as image/jpeg whatever the file's real type, copied one byte per read.
			getResponse().setContentType("image/jpeg");
			OutputStream out = getResponse().getOutputStream();  
			int data = in.read();  
			while (data != -1) {  
				getResponse().getOutputStream().write(data);  
				data = in.read();  
			}  
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A refused path, a missing file or a read error all end here with status 404.
			getResponse().setStatus(HttpServletResponse.SC_NOT_FOUND);
		}finally{
			// The input stream is closed whether or not copying succeeded.
			try {
				if(in!=null){
					in.close();  
				}
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}
	}

    /**
     * printPreview:打印预览
     * @return
     */
	public String printPreview(){
		String documentId=getRequest().getParameter("documentId");
		// Uses the documentId request parameter, not the documentId field; an unknown id puts a
		// null oaDocument.
		OaDocumentFlow oaDocumentFlow = oaDocumentFlowService.findOaDocumentById(documentId);
		if(oaDocumentFlow!=null){
			putToRequest("oaDocument",oaDocumentFlow);
			// The service builds image lists from the issued-document and countersign values for
			// the print page.
			putToRequest("issueDocumentImageList", oaDocumentFlowService.getIssueDocumentImageList(oaDocumentFlow.getIssuedDocment()));
			
			putToRequest("countersignImageList", oaDocumentFlowService.getCountersignImageList(oaDocumentFlow.getCountersign()));
			
			// sendWhere is split on commas, so a,b gives two entries; a null or empty value sets
			// no sendWhereList.
			if(oaDocumentFlow.getSendWhere()!=null&&!"".equals(oaDocumentFlow.getSendWhere())){
				putToRequest("sendWhereList", oaDocumentFlow.getSendWhere().split(","));
			}
		}else{
			putToRequest("oaDocument", null);
		}
		return "success";
	}

	public OaDocument getOaDocument() {
		return oaDocument;
	}

	public void setElectronicSignService(ElectronicSignService electronicSignService) {
		this.electronicSignService = electronicSignService;
	}

	public void setOaDocument(OaDocument oaDocument) {
		this.oaDocument = oaDocument;
	}

	public OaDocumentFlowService getOaDocumentFlowService() {
		return oaDocumentFlowService;
	}

	public void setOaDocumentFlowService(OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public SendDocuemntDto getSendDocuemntDto() {
		return sendDocuemntDto;
	}

	public void setSendDocuemntDto(SendDocuemntDto sendDocuemntDto) {
		this.sendDocuemntDto = sendDocuemntDto;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getFormResourceName() {
		return formResourceName;
	}

	public void setFormResourceName(String formResourceName) {
		this.formResourceName = formResourceName;
	}

	public String getActivityHistoryId() {
		return activityHistoryId;
	}

	public void setActivityHistoryId(String activityHistoryId) {
		this.activityHistoryId = activityHistoryId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public ProcessInstanceExt getProcessInstance() {
		return processInstance;
	}

	public void setProcessInstance(ProcessInstanceExt processInstance) {
		this.processInstance = processInstance;
	}

	public IProcessService getiProcessService() {
		return iProcessService;
	}

	public void setiProcessService(IProcessService iProcessService) {
		this.iProcessService = iProcessService;
	}
}
