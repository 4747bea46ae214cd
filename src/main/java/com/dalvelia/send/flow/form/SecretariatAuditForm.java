/*
 * Renders and saves the secretariat review step of an outgoing-document workflow. prepareModel
 * fills a FreeMarker model in one of two ways: for a finished activity it uses the stored flow
 * record, and for a live task it loads the latest flow record and adds an editable Word control
 * and the red-header template list. Both paths then add signature image lists, the record, the
 * business id, secrecy-level options and the user. submit binds request fields prefixed
 * "oaDocument." onto an OaDocumentFlow and derives the attachment path, document number and filing
 * departments. It then either inserts the record through save or replaces a stored one through
 * update; save also writes an OaDocument copy with status BACKUP unless the command is absent or
 * "back".
 */
package com.dalvelia.send.flow.form;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.oa.vo.TaoHongTemplate;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.service.DocumentService;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.workflow.core.form.Parameter;
import com.dalvelia.workflow.impl.form.RenderEnv;
import com.dalvelia.workflow.impl.form.TemplateForm;
import com.zhuozhengsoft.ZSOfficeX.ZSOfficeCtrl;

import freemarker.template.SimpleHash;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * 秘书审核表单
 */
public class SecretariatAuditForm extends TemplateForm {

	/**  文档管理Service */
	private DocumentService documentService;
	/**  套红模板Service */
	private TaoHongTemplateService taoHongTemplateService;
	/**  oa流程信息Service */
	private OaDocumentFlowService oaDocumentFlowService;
	/**  文号前缀 */
	private String documentNumberPrefix;
	/**  文号年 */
	private String documentNumberMiddle;
	/**  文号号数 */
	private String documentNumberSuffix;
	/**  填报处室 */
	private String sendWhere;
	
	/**
	 * Two ids are kept apart here: businessId names the flow record and is what the page receives,
	 * while uuid is a fresh id from generateUUID32 on every render, used for the Word editing
	 * session.
	 */
	public void prepareModel(RenderEnv env, SimpleHash model) {
		String businessId = env.getBusinessId();//当前业务ID,这里是oa流程信息ID
		SysUser sysUser = (SysUser)env.getActor();
		User user = sysUser.getUser();
		String uuid = UUIDGenerator.generateUUID32();
		OaDocumentFlow oaDocumentFlow = null;
		// An empty business id is replaced by a new one; on the live-task path it is overwritten
		// again by the lookup below, so the replacement only survives in the history view.
		if("".equals(businessId)){
			businessId = UUIDGenerator.generateUUID32();
		}
		// A non-empty activity history id means a completed step is being viewed: the record is
		// loaded by that id, and no editor, template list, uuid or maxDate is added to the model.
		if(StringUtils.isNotEmpty(env.getActivityHistoryId())){//取流程实例历史数据
			oaDocumentFlow=this.documentService.get(env.getActivityHistoryId());
			//传填报处室到列表
			List<String> sendWhereList = new ArrayList<String>();
			// The filing departments are stored comma-joined, so for example "a,b" becomes the
			// list [a, b] for the page; the stored value must not be null.
			String[] sendWhereArr = oaDocumentFlow.getSendWhere().split(",");
			for (int i = 0; i < sendWhereArr.length; i++) {
				sendWhereList.add(sendWhereArr[i]);
			}
			model.put("sendWhereList",sendWhereList);
		}else{
			//获取OA流程信息
			businessId = oaDocumentFlowService.getListTaskByDbId(businessId);
			oaDocumentFlow = this.documentService.get(businessId);
			//获取创建时间
			Date maxDate = oaDocumentFlowService.getMaxDate(oaDocumentFlow);
			model.put("maxDate",maxDate);
			model.put("uuid",uuid);//generator generateUUID32
			HttpServletRequest request = (HttpServletRequest) env.getPageContext().getRequest();
			// The same uuid goes to openWord and to the model, so the editor session and the page
			// share one id; the last argument is true here and false in the section-chief form.
			ZSOfficeCtrl zsOffice = oaDocumentFlowService.openWord(request, user, uuid, businessId, oaDocumentFlow.getAttachId(), true);
			model.put("docView",zsOffice.getDocumentView("ZSOfficeCtrl",request));
			//获取套红模板
			List<TaoHongTemplate> taoHongTemplates = taoHongTemplateService.findTemplates();
			model.put("taoHongTemplates",taoHongTemplates);
			
		}
		// Runs after both branches, so oaDocumentFlow must be non-null by now; the issued-document
		// and countersign fields are each turned by the flow service into a list of string maps
		// for the page.
		List<Map<String, String>> issueDocumentImageList = oaDocumentFlowService.getIssueDocumentImageList(oaDocumentFlow.getIssuedDocment());
		model.put("issueDocumentImageList",issueDocumentImageList);
		List<Map<String, String>> countersignImageList = oaDocumentFlowService.getCountersignImageList(oaDocumentFlow.getCountersign());
		model.put("countersignImageList",countersignImageList);
		model.put("oaDocument",oaDocumentFlow);
		DictionaryService ds = DictionaryContext.getInstance().getDictionaryService();//字典服务
		model.put("businessId",businessId);
		model.put("secrecyLevels", ds.getOptionList("secrecy_level"));//密级
		model.put("user",user);
	}
	public void submit(Parameter parameter){
		// Only request fields prefixed "oaDocument." are bound; the number parts and sendWhere are
		// read as separate request values below, not from this form's own fields.
		OaDocumentFlow oaDocumentFlow = (OaDocumentFlow)parameter.convert(OaDocumentFlow.class,"oaDocument.");
		String uuid = parameter.getParameter("user_UUID");
		// The attachment path is /doc/flow/ followed by the user_UUID value, which checkFileName
		// rejects if it contains a slash, backslash or "..". The document number joins the three
		// parts, e.g. A, 7 and 3 give "A【7】3号"; a missing part is concatenated as the text null.
		oaDocumentFlow.setAttachId("/doc/flow/"+checkFileName(uuid));
		//组装文号
		oaDocumentFlow.setDocumentNo(parameter.getParameter("oaDocument.documentNumberPrefix")+"【"+parameter.getParameter("oaDocument.documentNumberMiddle")+"】"+parameter.getParameter("oaDocument.documentNumberSuffix")+"号");
		//填报处室
		oaDocumentFlow.setSendWhere(parameter.getParameter("sendWhere"));
		//设置创建日期
		Date maxDate = oaDocumentFlowService.getMaxDate(oaDocumentFlow);
		// save overwrites this create time with the current time, so the computed max date is kept
		// only when a stored record is updated.
		oaDocumentFlow.setCreateTime(maxDate);
		if(oaDocumentFlow != null){
			// A submitted documentId that matches a stored record leads to update; an empty id, or
			// one with no stored record, leads to save, which then assigns parameter.getId() as
			// the id.
			if (StringUtils.isNotEmpty(oaDocumentFlow.getDocumentId())) {
				OaDocumentFlow oaFlow=this.documentService.get(oaDocumentFlow.getDocumentId());
				if(oaFlow == null){
					save(oaDocumentFlow,parameter);
				}else{
					update(oaFlow,oaDocumentFlow,parameter);
				}
			}else{
				save(oaDocumentFlow,parameter);
			}
		}
		
	}
	//保存OA呈批稿
	private void save(OaDocumentFlow oaDocumentFlow, Parameter parameter) {
		//添加创建时间
		oaDocumentFlow.setCreateTime(new java.util.Date());
		//添加创建人
		User createUser = new User();
		// The creator, department and organ are new objects carrying only the ids taken from the
		// submitting user.
		createUser.setUserId(parameter.getUser().getId());
		//添加创建部门
		Department createDepartment = new Department();
		createDepartment.setDepartmentId(parameter.getUser().getDepartment());

		//添加创建机构
		Organ createOrgan = new Organ();
		createOrgan.setOrganId(parameter.getUser().getOrgan());
		oaDocumentFlow.setCreateUser(createUser);
		oaDocumentFlow.setCreateDepartment(createDepartment);
		oaDocumentFlow.setCreateOrgan(createOrgan);
		// The record id always becomes the id from the Parameter, whatever documentId was
		// submitted.
		oaDocumentFlow.setDocumentId(parameter.getId());
		documentService.save(oaDocumentFlow);//保存OA呈批稿
		String command = parameter.getParameter("command");
		// A BACKUP copy is written only when a command is present and is not "back"; with no
		// command or with "back" only the flow record is saved.
		if(command != null){
			if(!command.equals("back")){//保存OA流程信息
				OaDocument oaDocument = new OaDocument();
				oaDocument.setDocumentId(oaDocumentFlow.getDocumentId());
				oaDocument.setPath(oaDocumentFlow.getPath());
				oaDocument.setAttachId(oaDocumentFlow.getAttachId());
				oaDocument.setIssuedDocment(oaDocumentFlow.getIssuedDocment());
				oaDocument.setCountersign(oaDocumentFlow.getCountersign());
				oaDocument.setAduitUser(oaDocumentFlow.getAduitUser());
				oaDocument.setCheckUser(oaDocumentFlow.getCheckUser());
				oaDocument.setInitiateUser(oaDocumentFlow.getInitiateUser());
				oaDocument.setSecrecyLevel(oaDocumentFlow.getSecrecyLevel());
				oaDocument.setDocumentCount(oaDocumentFlow.getDocumentCount());
				oaDocument.setDocumentNo(oaDocumentFlow.getDocumentNo());
				// The template is copied only when it has an id, so a template bound without an id
				// is left off the copy.
				if(oaDocumentFlow.getTaoHongTemplate()!=null&&oaDocumentFlow.getTaoHongTemplate().getTaoHongTemplateId()!=null)
					oaDocument.setTaoHongTemplate(oaDocumentFlow.getTaoHongTemplate());
				oaDocument.setSendWhere(oaDocumentFlow.getSendWhere());
				oaDocument.setTitle(oaDocumentFlow.getTitle());
				oaDocument.setContent(oaDocumentFlow.getContent());
				oaDocument.setRemark(oaDocumentFlow.getRemark());
				oaDocument.setCreateOrgan(oaDocumentFlow.getCreateOrgan());
				oaDocument.setCreateDepartment(oaDocumentFlow.getCreateDepartment());
				oaDocument.setCreateUser(oaDocumentFlow.getCreateUser());
				oaDocument.setCreateTime(oaDocumentFlow.getCreateTime());
				oaDocument.setStatus("BACKUP");
				// The opinion set is taken off the flow record after that record was already saved
				// and handed to the copy, so it is the copy's save that carries the opinions.
				Set<OaDocumentOpinion> opinions = oaDocumentFlow.getOaDocumentOpinions();
				oaDocumentFlow.setOaDocumentOpinions(null);
				oaDocument.setOaDocumentOpinions(opinions);
				documentService.saveOaDocument(oaDocument);//保存OA流程信息
			}
		}
	}

	/**
	 * Returns the name unchanged unless it contains '/', '\\' or "..", which raise
	 * IllegalArgumentException, keeping the id a single segment under the fixed directory; null
	 * passes through. For example "ab12" is accepted and "../x" is rejected.
	 */
	private static String checkFileName(String name) {
		if (name != null && (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.contains(".."))) {
			throw new IllegalArgumentException("Invalid attachment id: " + name);
		}
		return name;
	}

	//修改OA呈批稿
	private void update(OaDocumentFlow oaDocumentFlow, OaDocumentFlow oaDocumentFlowInput, Parameter parameter) {
		// The record loaded in submit only to test existence is passed to evict before update; the
		// stored record is not merged, the submitted object is what update receives.
		this.documentService.evict(oaDocumentFlow);
		documentService.update(oaDocumentFlowInput);//保存OA流程信息
	}
	//保存批办意见
	private void save(OaDocumentOpinion oaDocumentOpinion, Parameter parameter) {
		String oaDocumentId = parameter.getParameter("businessId");
		OaDocumentFlow oaDocumentFlow = this.documentService.get(oaDocumentId, OaDocumentFlow.class);

		oaDocumentFlow.setDocumentNo(parameter.getParameter("document.documentNo"));
		oaDocumentOpinion.setProcessTime(new java.util.Date());
		
		User processUser = new User();
		processUser.setUserId(parameter.getUser().getId());
		
		Organ processOrgan = new Organ();
		processOrgan.setOrganId(parameter.getUser().getOrgan());
		oaDocumentOpinion.setProcessUser(processUser);
		oaDocumentOpinion.setProcessOrgan(processOrgan);

		oaDocumentOpinion.setOpinionId(parameter.getId());
		oaDocumentOpinion.setOaDocument(oaDocumentFlow);
		documentService.saveOaDocumentOpinion(oaDocumentOpinion);//保存oa意见

		OaDocument oaDocument = new OaDocument();
		oaDocument.setDocumentId(oaDocumentFlow.getDocumentId());
		oaDocument.setAttachId(oaDocumentOpinion.getAttachId());
		oaDocument.setContent(oaDocumentFlow.getContent());
		oaDocument.setCreateDepartment(oaDocumentFlow.getCreateDepartment());
		oaDocument.setCreateOrgan(oaDocumentFlow.getCreateOrgan());
		oaDocument.setCreateTime(oaDocumentFlow.getCreateTime());
		oaDocument.setCreateUser(oaDocumentFlow.getCreateUser());
		oaDocument.setDocumentNo(oaDocumentFlow.getDocumentNo());
		Set<OaDocumentOpinion> opinions = oaDocumentFlow.getOaDocumentOpinions();
		oaDocumentFlow.setOaDocumentOpinions(null);
		oaDocument.setOaDocumentOpinions(opinions);
		oaDocument.setPath(oaDocumentFlow.getPath());
		oaDocument.setRemark(oaDocumentFlow.getRemark());
		oaDocument.setSecrecyLevel(oaDocumentFlow.getSecrecyLevel());
		oaDocument.setStatus("BACKUP");
		oaDocument.setTaoHongTemplate(oaDocumentFlow.getTaoHongTemplate());
		oaDocument.setTitle(oaDocumentFlow.getTitle());
		documentService.saveOaDocument(oaDocument);//保存OA流程信息
	}
	
	//修改批办意见
	private void update(OaDocumentOpinion oaDocumentOpinion, OaDocumentOpinion oaDocumentOpinionInput, Parameter parameter) {
		
	}
	
	public String getSendWhere() {
		return sendWhere;
	}
	public void setSendWhere(String sendWhere) {
		this.sendWhere = sendWhere;
	}
	public String getDocumentNumberPrefix() {
		return documentNumberPrefix;
	}

	public void setDocumentNumberPrefix(String documentNumberPrefix) {
		this.documentNumberPrefix = documentNumberPrefix;
	}

	public String getDocumentNumberMiddle() {
		return documentNumberMiddle;
	}

	public void setDocumentNumberMiddle(String documentNumberMiddle) {
		this.documentNumberMiddle = documentNumberMiddle;
	}

	public String getDocumentNumberSuffix() {
		return documentNumberSuffix;
	}

	public void setDocumentNumberSuffix(String documentNumberSuffix) {
		this.documentNumberSuffix = documentNumberSuffix;
	}

	public TaoHongTemplateService getTaoHongTemplateService() {
		return taoHongTemplateService;
	}
	public void setTaoHongTemplateService(
			TaoHongTemplateService taoHongTemplateService) {
		this.taoHongTemplateService = taoHongTemplateService;
	}
	public DocumentService getDocumentService() {
		return documentService;
	}

	public void setDocumentService(DocumentService documentService) {
		this.documentService = documentService;
	}

	public OaDocumentFlowService getOaDocumentFlowService() {
		return oaDocumentFlowService;
	}

	public void setOaDocumentFlowService(
			OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}

}
