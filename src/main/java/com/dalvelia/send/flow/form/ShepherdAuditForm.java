/*
 * Renders and saves a leader's review opinion in the outgoing-document workflow. For a completed
 * activity prepareModel shows the stored OaDocumentOpinion. For a live task it builds a proposer
 * map from the actor and configures a Word control directly, opening the document under the
 * instance key and posting edits back with a fresh uuid. submit binds an OaDocumentOpinion and
 * prefixes its attachment id with /doc/flow/. save then stores the opinion linked to its flow
 * record, followed by a copy of the latest flow record under the same Parameter id.
 */
package com.dalvelia.send.flow.form;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.service.DocumentService;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.workflow.core.form.Parameter;
import com.dalvelia.workflow.impl.form.RenderEnv;
import com.dalvelia.workflow.impl.form.TemplateForm;
import com.zhuozhengsoft.ZSOfficeX.ZSOfficeCtrl;

import freemarker.template.SimpleHash;

import org.springframework.beans.BeanUtils;

import java.awt.Color;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 领导审核待办表单
 */
public class ShepherdAuditForm extends TemplateForm {

	/**  文档管理Service */
	private DocumentService documentService;
	/**  套红模板Service */
	private TaoHongTemplateService taoHongTemplateService;
	/**
	 * Used only in save to resolve the latest flow record id; it has a setter but no getter.
	 */
	private OaDocumentFlowService oaDocumentFlowService;
	
	public void prepareModel(RenderEnv env, SimpleHash model) {
		if(StringUtils.isNotEmpty(env.getActivityHistoryId())){//取流程实例历史数据
			OaDocumentOpinion oaDocumentOpinion = documentService.get(env.getActivityHistoryId(),OaDocumentOpinion.class);
			model.put("oaDocumentOpinion",oaDocumentOpinion);
		}else{
			// For a live task the page receives a map instead of an entity, holding the actor's
			// UserInfo under proposer only when an actor and its user exist.
			Map<String,Object> oaDocumentOpinion = new HashMap<String,Object>();
			UserInfo userInfo =null;
			if(env.getActor()!=null) {
				User actor=((SysUser)env.getActor()).getUser();
				if(actor!=null) {
					userInfo=actor.getUserInfo();
					oaDocumentOpinion.put("proposer", userInfo);
				}
			}
			model.put("oaDocumentOpinion", oaDocumentOpinion);
			HttpServletRequest request = (HttpServletRequest) env.getPageContext().getRequest();
			String uuid = UUIDGenerator.generateUUID32();
			ZSOfficeCtrl zsOffice = new ZSOfficeCtrl();
			// The control is configured here rather than through openWord: saves go to
			// doc_save.jsp with the fresh uuid and the instance key, and the document opened is
			// the one with attachment id /doc/document/ plus the instance key, fetched through the
			// download action.
			zsOffice.ServerURL = request.getContextPath()+"/zsserver.slt";
			zsOffice.MenubarStyle = 5;
			zsOffice.MenubarColor = Color.decode("#FF6633");
			zsOffice.TitlebarColor = Color.decode("#FFFFFF");
			zsOffice.TitlebarTextColor = Color.decode("#50C048");
			zsOffice.Caption = "示例科技word控件";
			//保存路径
			zsOffice.SaveDocURL = request.getContextPath()+"/workflow/pages/doc/doc_save.jsp?userUUID="+uuid+"&businessId="+env.getInstanceKey();
			//创建word
			String attachId = "/doc/document/"+env.getInstanceKey();
			String urlOffice = request.getContextPath()+"/send/oadocument/oaDocument_downLoadWord.action?oaDocument.attachId="+attachId;
			zsOffice.webOpen(urlOffice, 0, userInfo.getName(), "Word.Document");
			model.put("docView",zsOffice.getDocumentView("ZSOfficeCtrl",request));
			model.put("uuid",uuid);//generator generateUUID32
		}
	}
	public void submit(Parameter parameter){
		OaDocumentOpinion oaDocumentOpinion = (OaDocumentOpinion)parameter.convert(OaDocumentOpinion.class);
		// Unlike the other forms, the attachment id comes from the bound opinion itself, is
		// checked by checkFileName and is then prefixed with /doc/flow/.
		oaDocumentOpinion.setAttachId("/doc/flow/"+checkFileName(oaDocumentOpinion.getAttachId()));//设置uuid
		if(oaDocumentOpinion != null){
			save(oaDocumentOpinion,parameter);
		}
		
	}
	/**
	 * Rejects ids containing '/', '\\' or ".." with IllegalArgumentException; any other name,
	 * including null, is returned unchanged.
	 */
	private static String checkFileName(String name) {
		if (name != null && (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.contains(".."))) {
			throw new IllegalArgumentException("Invalid attachment id: " + name);
		}
		return name;
	}
	private void save(OaDocumentOpinion oaDocumentOpinion, Parameter parameter) {
		String oaDocumentId = parameter.getParameter("businessId");
		// The opinion is linked to the record named by the businessId request value, and its own
		// id is the Parameter id.
		OaDocumentFlow oaDocumentFlow = this.documentService.get(oaDocumentId,OaDocumentFlow.class);
		oaDocumentOpinion.setProcessTime(new java.util.Date());
		//保存处理人
		User processUser = new User();
		processUser.setUserId(parameter.getUser().getId());
		//保存处理单位
		Organ processOrgan = new Organ();
		processOrgan.setOrganId(parameter.getUser().getOrgan());
		oaDocumentOpinion.setProcessUser(processUser);
		oaDocumentOpinion.setProcessOrgan(processOrgan);

		//设置意见ID
		oaDocumentOpinion.setOpinionId(parameter.getId());
		oaDocumentOpinion.setOaDocument(oaDocumentFlow);//关联OA呈批稿
		documentService.saveOaDocumentOpinion(oaDocumentOpinion);//保存oa意见
		// 本步骤也存一份最新的发文记录，后续步骤按最新步骤读取发文
		OaDocumentFlow stepFlow = new OaDocumentFlow();
		// Copies the bean properties of the latest flow record, resolved through
		// getListTaskByDbId, except the opinion set, then stores the copy under the Parameter id,
		// the same id the opinion just received.
		BeanUtils.copyProperties(documentService.get(oaDocumentFlowService.getListTaskByDbId(oaDocumentId)), stepFlow, "oaDocumentOpinions");
		stepFlow.setDocumentId(parameter.getId());
		documentService.save(stepFlow);
	}

	public TaoHongTemplateService getTaoHongTemplateService() {
		return taoHongTemplateService;
	}
	public void setTaoHongTemplateService(
			TaoHongTemplateService taoHongTemplateService) {
		this.taoHongTemplateService = taoHongTemplateService;
	}
	public void setOaDocumentFlowService(OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}
	public DocumentService getDocumentService() {
		return documentService;
	}

	public void setDocumentService(DocumentService documentService) {
		this.documentService = documentService;
	}

}
