/*
 * Renders and saves the section-chief review step of the same outgoing-document workflow.
 * prepareModel has two paths. For a completed activity it shows the stored flow record with a
 * combined document number and signature image lists; for a live task it loads the latest flow
 * record and adds a Word control. Both add the business id, secrecy-level options and the user.
 * submit binds the "oaDocument." fields, sets the attachment path from user_UUID, and either
 * inserts the record through save or replaces a stored one through update. Unlike the secretariat
 * form it assembles no document number or filing departments and writes no BACKUP copy.
 */
package com.dalvelia.send.flow.form;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.OaDocumentOpinion;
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

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 处室负责人审核表单
 */
public class SectionChiefAuditForm extends TemplateForm {

	/**  文档管理Service */
	private DocumentService documentService;
	/**  套红模板Service */
	private TaoHongTemplateService taoHongTemplateService;
	/**  oa流程信息Service */
	private OaDocumentFlowService oaDocumentFlowService;
	
	public void prepareModel(RenderEnv env, SimpleHash model) {
		String businessId = env.getBusinessId();//当前业务ID,这里是oa流程信息ID
		SysUser sysUser = (SysUser)env.getActor();
		User user = sysUser.getUser();
		// An empty business id is replaced by a new one; unlike the secretariat form that value is
		// kept on both paths, because the looked-up record id is held in a separate variable.
		if("".equals(businessId)){
			businessId = UUIDGenerator.generateUUID32();
		}
		OaDocumentFlow oaDocumentFlow = null;
		if(StringUtils.isNotEmpty(env.getActivityHistoryId())){//取流程实例历史数据
			oaDocumentFlow=this.documentService.get(env.getActivityHistoryId());
			//拼文号
			if(oaDocumentFlow.getDocumentNo() != null && !"".equals(oaDocumentFlow.getDocumentNo())){
				String documentNo = oaDocumentFlow.getDocumentNo();
				String taoHongTemplateName = oaDocumentFlow.getTaoHongTemplate().getName();
				model.put("oaDocumentNo",taoHongTemplateName+"-"+documentNo);
			}
			List<Map<String, String>> issueDocumentImageList = oaDocumentFlowService.getIssueDocumentImageList(oaDocumentFlow.getIssuedDocment());
			model.put("issueDocumentImageList",issueDocumentImageList);
			List<Map<String, String>> countersignImageList = oaDocumentFlowService.getCountersignImageList(oaDocumentFlow.getCountersign());
			model.put("countersignImageList",countersignImageList);
			model.put("oaDocument",oaDocumentFlow);
		}else{
			//获取OA流程信息
			String  oaDocumentFlowId = oaDocumentFlowService.getListTaskByDbId(businessId);
			oaDocumentFlow = this.documentService.get(oaDocumentFlowId);
			model.put("oaDocument",oaDocumentFlow);
			// A new uuid per render is shared by the editor session and the page; openWord gets
			// false as its last argument here, and no image lists are added on this path.
			String uuid = UUIDGenerator.generateUUID32();
			model.put("uuid",uuid);//generator generateUUID32
			HttpServletRequest request = (HttpServletRequest) env.getPageContext().getRequest();
			ZSOfficeCtrl zsOffice = oaDocumentFlowService.openWord(request, user, uuid, businessId, oaDocumentFlow.getAttachId(), false);
			model.put("docView",zsOffice.getDocumentView("ZSOfficeCtrl",request));
		}
		DictionaryService ds = DictionaryContext.getInstance().getDictionaryService();//字典服务
		model.put("businessId",businessId);
		model.put("secrecyLevels", ds.getOptionList("secrecy_level"));//密级
		model.put("user",user);
	}
	public void submit(Parameter parameter){
		// The attachment path is /doc/flow/ plus the user_UUID value after checkFileName has
		// rejected slashes, backslashes and "..".
		OaDocumentFlow oaDocumentFlow = (OaDocumentFlow)parameter.convert(OaDocumentFlow.class,"oaDocument.");
		String uuid = parameter.getParameter("user_UUID");
		oaDocumentFlow.setAttachId("/doc/flow/"+checkFileName(uuid));//设置uuid
		if(oaDocumentFlow != null){
			// Same routing as the secretariat form: a documentId matching a stored record goes to
			// update, anything else goes to save.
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
	/**
	 * Inserts the record with the current time as create time, creator, department and organ
	 * objects holding only the submitting user's ids, and the Parameter id as its id; nothing else
	 * is written.
	 */
	private void save(OaDocumentFlow oaDocumentFlow, Parameter parameter) {
		//添加创建时间
		oaDocumentFlow.setCreateTime(new java.util.Date());
		//添加创建人
		User createUser = new User();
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
		oaDocumentFlow.setDocumentId(parameter.getId());
		documentService.save(oaDocumentFlow);//保存OA呈批稿
	}
	private void save(OaDocumentOpinion oaDocumentOpinion, Parameter parameter) {
		String oaDocumentId = parameter.getParameter("businessId");
		OaDocumentFlow oaDocumentFlow = new OaDocumentFlow();
		oaDocumentFlow.setDocumentId(oaDocumentId);
		oaDocumentOpinion.setProcessTime(new java.util.Date());
		
		User processUser = new User();
		processUser.setUserId(parameter.getUser().getId());
		
		Organ processOrgan = new Organ();
		processOrgan.setOrganId(parameter.getUser().getOrgan());
		oaDocumentOpinion.setProcessUser(processUser);
		oaDocumentOpinion.setProcessOrgan(processOrgan);

		oaDocumentOpinion.setOpinionId(parameter.getId());
		oaDocumentOpinion.setOaDocument(oaDocumentFlow);//关联OA流程信息
		documentService.saveOaDocumentOpinion(oaDocumentOpinion);//保存oa意见
	}
	
	/**
	 * Package-private, unlike the private copies in the other two forms; returns the name unless
	 * it contains '/', '\\' or "..", which throw IllegalArgumentException, and lets null through.
	 */
	static String checkFileName(String name) {
		if (name != null && (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.contains(".."))) {
			throw new IllegalArgumentException("Invalid attachment id: " + name);
		}
		return name;
	}

	private void update(OaDocumentFlow oaDocumentFlow, OaDocumentFlow oaDocumentFlowInput, Parameter parameter) {
		// The record loaded only for the existence test is evicted before update writes the
		// submitted object in its place.
		this.documentService.evict(oaDocumentFlow);
		documentService.update(oaDocumentFlowInput);//保存OA流程信息
	}
	
	private void update(OaDocumentOpinion oaDocumentOpinion, OaDocumentOpinion oaDocumentOpinionInput, Parameter parameter) {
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
