/*
 * Backs the form that starts a document flow: it prepares a blank or existing record for display
 * and saves or updates it on submission. prepareModel has three cases. A past step is loaded by
 * activity history id. A new document gets a fresh business id and a record with empty fields. A
 * continuing one is resolved from its business id and may get a combined document number. submit
 * binds the posted "oaDocument." fields, sets the attachment path and chooses update or save by
 * whether a stored record has the posted id. save also fills in the business id when none was
 * posted.
 */
package com.dalvelia.send.flow.form;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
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

import java.util.Date;

public class OaDocumentApplyForm extends TemplateForm{

	/**
	 * Loads, saves, evicts and updates OaDocumentFlow records.
	 */
	private DocumentService documentService;
	
	private TaoHongTemplateService taoHongTemplateService;
	
	/**
	 * Maps a business id to the document id of the record it belongs to.
	 */
	private OaDocumentFlowService oaDocumentFlowService;

	public void prepareModel(RenderEnv env, SimpleHash simpleHash){
		String businessId=env.getBusinessId();
		SysUser sysuser=(SysUser) env.getActor();
		User user=sysuser.getUser();
		// In the history case the business id is not replaced, so an empty one reaches the model
		// unchanged.
		if(StringUtils.isNotEmpty(env.getActivityHistoryId())){
			simpleHash.put("oaDocument", this.documentService.get(env.getActivityHistoryId()));
		}else{
			String uuid=UUIDGenerator.generateUUID32();
			// An empty business id means a new document: a fresh id is generated and the record's
			// text fields are set to empty strings, so the template gets "" rather than nulls for
			// them.
			if("".equals(businessId)){
				businessId=UUIDGenerator.generateUUID32();
				OaDocumentFlow oaDocumentFlow = new OaDocumentFlow();
				oaDocumentFlow.setIssuedDocment("");
				oaDocumentFlow.setCountersign("");
				oaDocumentFlow.setTitle("");
				oaDocumentFlow.setDocumentNo("");
				oaDocumentFlow.setContent("");
				oaDocumentFlow.setSendWhere("");
				oaDocumentFlow.setBusiness_id("");
				oaDocumentFlow.setAttachId("");
				// Secrecy level 6 is the preset value for a new record.
				oaDocumentFlow.setSecrecyLevel(6);
				simpleHash.put("oaDocument", oaDocumentFlow);
			}else{
				// An existing business id is resolved to its document id and that record is
				// loaded.
				OaDocumentFlow oaDocumentFlow=this.documentService.get(this.oaDocumentFlowService.getListTaskByDbId(businessId));
				//取发文文号
				if (oaDocumentFlow.getDocumentNo()!=null && !"".equals(oaDocumentFlow.getDocumentNo()) && oaDocumentFlow.getTaoHongTemplate()!=null) {
					String documentNo = oaDocumentFlow.getDocumentNo();
					String taoHongTemplateName = oaDocumentFlow.getTaoHongTemplate().getName();
					simpleHash.put("oaDocumentNo", taoHongTemplateName+"-"+documentNo);
				}
				simpleHash.put("oaDocument", oaDocumentFlow);
			}
			// The uuid is generated once per non-history render, whether the record is new or
			// loaded.
			simpleHash.put("uuid", uuid);
		}		
		simpleHash.put("businessId", businessId);
		simpleHash.put("secrecyLevels", DictionaryContext.getInstance().getDictionaryService().getOptionList("secrecy_level"));
		// The acting user is exposed to the template as "user".
		simpleHash.put("user", user);
	}

	 /**
	 **********************************************************************************************************
	 * @see com.dalvelia.workflow.impl.form.TemplateForm#submit(com.dalvelia.workflow.core.form.Parameter)
	 **********************************************************************************************************	 
	 */
	public void submit(Parameter parameter) {
		// Request fields prefixed "oaDocument." are copied onto a new OaDocumentFlow.
		OaDocumentFlow flow = (OaDocumentFlow)parameter.convert(OaDocumentFlow.class,"oaDocument.");
		String uuid=parameter.getParameter("user_UUID");
		// The attachment path is "/doc/flow/" followed by SectionChiefAuditForm.checkFileName
		// applied to the posted user_UUID, replacing any bound attachId.
		flow.setAttachId("/doc/flow/"+SectionChiefAuditForm.checkFileName(uuid));
	    if(flow !=null){
	    	// Update happens only for a non-empty document id with a stored match; otherwise save
	    	// runs and sets the id to parameter.getId().
	    	if(StringUtils.isNotEmpty(flow.getDocumentId())){
	    		OaDocumentFlow oaFlow = this.documentService.get(
	    				flow.getDocumentId());
	    		if(oaFlow == null){
	    			this.save(flow,parameter);
	    		}else{
	    			this.update(oaFlow,flow,parameter);
	    		}
	    	}else{
	    		this.save(flow,parameter);
	    	}
	    }
	}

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
		// A non-empty posted business id is kept; a null or empty one becomes parameter.getId(),
		// the same value just used as the document id.
		if(flow!=null && flow.getBusiness_id()!=null && !"".equals(flow.getBusiness_id())){
			flow.setBusiness_id(flow.getBusiness_id());
		}else{
			flow.setBusiness_id(parameter.getId());
		}
		this.documentService.save(flow);
	}

	//更新某发文单流程信息
	private void update(OaDocumentFlow oaDocumentFlow,OaDocumentFlow flow,Parameter parameter){
		// The loaded copy is evicted first, and then the submitted object carrying the same
		// document id is updated.
		this.documentService.evict(oaDocumentFlow);	
		this.documentService.update(flow);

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
