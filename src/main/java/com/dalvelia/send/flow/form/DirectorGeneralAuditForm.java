/*
 * Renders and stores the document-flow record for a workflow form step, following the same path as
 * the other audit step. prepareModel looks the record up by activity history id when one is
 * present. Otherwise it resolves the record from the business id and opens the attached Word file,
 * under a new uuid, into an editable view. It then places the record, its issued-document and
 * countersign image lists, the secrecy levels, the TaoHong templates and the send-to entries in
 * the FreeMarker model. submit binds the posted fields, sets the attachment path, and routes to
 * update when a stored record matches the posted id, or to save otherwise.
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

import freemarker.template.SimpleHash;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class DirectorGeneralAuditForm extends TemplateForm{
	
	/**
	 * Reads and writes OaDocumentFlow records; it is set via setDocumentService before the form is
	 * used.
	 */
	private DocumentService documentService;
	
	/**
	 * Source of the template list shown as "taoHongTemplates".
	 */
	private TaoHongTemplateService taoHongTemplateService;
	
	/**
	 * Translates business ids into document ids, opens the Word view and builds the image lists
	 * from the record's fields.
	 */
	private OaDocumentFlowService oaDocumentFlowService;

	/**
	 **********************************************************************************************************
	 * @see com.dalvelia.workflow.impl.form.TemplateForm#prepareModel(com.dalvelia.workflow.impl.form.RenderEnv,
	 * freemarker.template.SimpleHash)
	 **********************************************************************************************************	 
	 */
	
	public void prepareModel(RenderEnv env, SimpleHash simpleHash){
		// The business id arrives from the workflow environment; an empty one is replaced below,
		// while a null one is kept as is.
		String businessId=env.getBusinessId();
		SysUser sysuser=(SysUser) env.getActor();
		User user=sysuser.getUser();
		if("".equals(businessId)){
			businessId=UUIDGenerator.generateUUID32();
		}
		OaDocumentFlow oaDocumentFlow=null;
		// With a history id the record is fetched directly, and the page gets no uuid and no Word
		// view, since those are only produced in the else branch.
		if(StringUtils.isNotEmpty(env.getActivityHistoryId())){
			oaDocumentFlow=this.documentService.get(env.getActivityHistoryId());
		}else{
			// The business id is first resolved to a document id with getListTaskByDbId, then
			// loaded; the generated uuid is shared between the model and the openWord call.
			oaDocumentFlow=this.documentService.get(this.oaDocumentFlowService.getListTaskByDbId(businessId));
			String uuid = UUIDGenerator.generateUUID32();
			simpleHash.put("uuid", uuid);
			HttpServletRequest request = (HttpServletRequest)env.getPageContext().getRequest();
			// openWord receives the request, the acting user, the uuid, the business id, the
			// stored attachment id and false. The view it returns is rendered for the
			// "ZSOfficeCtrl" control.
			simpleHash.put("docView", this.oaDocumentFlowService.openWord(request, user, uuid,businessId,oaDocumentFlow.getAttachId(),false).getDocumentView("ZSOfficeCtrl", request));
		}
		//获取发文、会签的图片列表
		simpleHash.put("issueDocumentImageList", this.oaDocumentFlowService.getIssueDocumentImageList(oaDocumentFlow.getIssuedDocment()));
		simpleHash.put("countersignImageList", this.oaDocumentFlowService.getCountersignImageList(oaDocumentFlow.getCountersign()));
		simpleHash.put("oaDocument", oaDocumentFlow);
		
		// Secrecy-level choices come from the "secrecy_level" dictionary list.
		DictionaryService dictionaryService=DictionaryContext.getInstance().getDictionaryService();
		simpleHash.put("businessId", businessId);
		simpleHash.put("secrecyLevels", dictionaryService.getOptionList("secrecy_level"));
		//套红模板
		simpleHash.put("taoHongTemplates", this.taoHongTemplateService.findTemplates());
		List<String> sendWhereList=new ArrayList<String>();
		// Each comma-separated part of sendWhere becomes one list entry; for example "x,y" yields
		// two entries, and trailing empty parts are discarded by split.
		String sends[]=oaDocumentFlow.getSendWhere().split(",");
		for(String s:sends){
			sendWhereList.add(s);
		}
		simpleHash.put("sendWhereList", sendWhereList);

	}

	 /**
	 **********************************************************************************************************
	 * @see com.dalvelia.workflow.impl.form.TemplateForm#submit(com.dalvelia.workflow.core.form.Parameter)
	 **********************************************************************************************************	 
	 */
	public void submit(Parameter parameter) {
		// Only parameters whose names start with "oaDocument." are bound onto the record.
		OaDocumentFlow flow = (OaDocumentFlow)parameter.convert(OaDocumentFlow.class,"oaDocument.");
		String uuid=parameter.getParameter("user_UUID");
		// The stored attachment path is always "/doc/flow/" plus whatever checkFileName returns
		// for the posted user_UUID.
		flow.setAttachId("/doc/flow/"+SectionChiefAuditForm.checkFileName(uuid));
	    if(flow !=null){
	    	// Routing rule: a non-empty document id that matches a stored record means update. Any
	    	// other case means save, which assigns parameter.getId() as the document id.
	    	if(StringUtils.isNotEmpty(flow.getDocumentId())){
	    		OaDocumentFlow oaFlow = this.documentService.get(flow.getDocumentId());
	    		if(oaFlow == null){
	    			this.save(flow, parameter);
	    		}else{
	    			this.update(oaFlow, flow, parameter);
	    		}
	    	}else{
	    		this.save(flow, parameter);
	    	}
	    }
	}

	/**
	 * Creator fields are shells holding only ids: the user id, department and organ come from
	 * parameter.getUser(). The creation time is the moment of saving.
	 */
	private void save(OaDocumentFlow flow,Parameter parameter){
		flow.setCreateTime(new Date());
		User user = new User();
		user.setUserId(parameter.getUser().getId());
		Department department = new Department();
		department.setDepartmentId(parameter.getUser().getDepartment());
		Organ organ = new Organ();
		organ.setOrganId(parameter.getUser().getOrgan());
		flow.setCreateUser(user);
		flow.setCreateDepartment(department);
		flow.setCreateOrgan(organ);
		flow.setDocumentId(parameter.getId());
		this.documentService.save(flow);
	}
	
	//更新某发文单流程信息
	private void update(OaDocumentFlow oaDocumentFlow,OaDocumentFlow flow,Parameter parameter){	
		// evict receives the loaded copy and update the submitted object; both have the same
		// document id, and the loaded copy is not otherwise used.
		this.documentService.evict(oaDocumentFlow);	
		this.documentService.update(flow);
	}
	
	/**
	 * Attaches the opinion to the document whose id is the "businessId" parameter, through a new
	 * OaDocumentFlow carrying only that id. It records time, user id, organ id and
	 * parameter.getId() as the opinion id.
	 */
	private void save(OaDocumentOpinion opinion,Parameter parameter){
		String businessId = parameter.getParameter("businessId");
		OaDocumentFlow oaDocumentFlow = new OaDocumentFlow();
		oaDocumentFlow.setDocumentId(businessId);
		opinion.setProcessTime(new Date());
		User user = new User();
		user.setUserId(parameter.getUser().getId());
		Organ organ = new Organ();
		organ.setOrganId(parameter.getUser().getOrgan());
		opinion.setProcessUser(user);
		opinion.setProcessOrgan(organ);
		opinion.setOpinionId(parameter.getId());
		opinion.setOaDocument(oaDocumentFlow);
		this.documentService.saveOaDocumentOpinion(opinion);
	}

	private void update(OaDocumentOpinion oaDocumentOpinion,OaDocumentOpinion opinion,Parameter parameter){
	}	

	public DocumentService getDocumentService() {
		return documentService;
	}

	public void setDocumentService(DocumentService documentService) {
		this.documentService = documentService;
	}
	
	public TaoHongTemplateService getTaoHongTemplateService() {
		return taoHongTemplateService;
	}

	public void setTaoHongTemplateService(
			TaoHongTemplateService taoHongTemplateService) {
		this.taoHongTemplateService = taoHongTemplateService;
	}

	public OaDocumentFlowService getOaDocumentFlowService() {
		return oaDocumentFlowService;
	}

	public void setOaDocumentFlowService(OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}


	
}
