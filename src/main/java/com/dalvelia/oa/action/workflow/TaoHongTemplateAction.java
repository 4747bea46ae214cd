/*
 * Struts-style actions for template records (TaoHongTemplate) and for the in-browser Word editor
 * control. Uploaded files set the template's url and are saved as attachments whose host id is the
 * template id. The list, add, edit and delete actions go through TaoHongTemplateService, and an
 * ajax action returns a template plus the highest document number from OaDocumentFlowService as
 * JSON. The editor methods each configure a fresh ZSOfficeCtrl and put its rendered markup under
 * "docView". The bound taoHongTemplate, attachment, userUUID and businessId fields are filled from
 * the request before an action runs, and needReload carries a refresh flag to the view.
 */
package com.dalvelia.oa.action.workflow;

import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.TaoHongTemplate;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.web.upload.UploadFile;
import com.zhuozhengsoft.ZSOfficeX.ZSOfficeCtrl;

import ec.common.PageSortModel;

import java.awt.Color;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 套红模板Action
 */
public class TaoHongTemplateAction extends PlatformAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Injected through its setter and used by every template-record action.
	 */
	private TaoHongTemplateService taoHongTemplateService;
	private List<TaoHongTemplate> taoHongTemplateList;
	/**
	 * Bound from request parameters: it is the search filter for list, the record persisted by
	 * adding and editing, and is replaced by the stored copy in edit.
	 */
	private TaoHongTemplate taoHongTemplate;
	/** 上传文件 */
	private UploadFile upLoadFiles;
	/** 附件 */
	private AttachmentService attachementService;
	/**
	 * Attachment bound from the request; download only reads its attachId, while deleteAttachment
	 * passes it to the attachment service.
	 */
	private Attachment attachment;
	/**
	 * Filled by deleteAttachment with the attachments still left on the template.
	 */
	private List<Attachment> attachmentList;

	/**
	 * userUUID and businessId are appended to the SaveDocURL query string by each editor-building
	 * method.
	 */
	private String userUUID;
	private String businessId;
	private OaDocumentFlowService oaDocumentFlowService;

	/**
	 * String flag rather than boolean; adding and editing set it to "true", and add, edit and
	 * delete copy its current value into the request.
	 */
	private String needReload = "false";

	public String list() {
		// PageSortModel reads paging and sorting from the request under the table id
		// "taoHongTemplateList", and the bound template acts as the filter.
		PageSortModel pageSortModel = new PageSortModel(getRequest(),
				"taoHongTemplateList");// 设置分页
		taoHongTemplateList = taoHongTemplateService.listForEc(pageSortModel,
				taoHongTemplate);
		return SUCCESS;
	}

	// 添加跳转
	public String add() {
		putToRequest("needReload", needReload);
		return SUCCESS;
	}

	// 添加
	public String adding() {
		// With exactly one uploaded file, that file's server path becomes the template url; with
		// several files the url stays as bound.
		List<UploadFile> uploadFileList = this.getUploadFiles();
		if (uploadFileList != null && uploadFileList.size() == 1) {
			taoHongTemplate.setUrl(uploadFileList.get(0).getFile().getPath());
		}
		// The service's return value is shown directly as the action message.
		this.addActionMessage(taoHongTemplateService
				.saveTaoHongTemplate(taoHongTemplate));
		// 保存附件
		User currentUser = this.getCurrentUser();
		// Runs after the save so that the template id read for the host id is the one the template
		// holds after saveTaoHongTemplate; each uploaded file becomes one attachment.
		for (Iterator i = uploadFileList.iterator(); i.hasNext();) {
			final UploadFile uploadFile = (UploadFile) i.next();
			Attachment att = new Attachment(uploadFile);
			// 设置上传用户
			att.setOrganId(currentUser.getOrgan().getOrganId());
			att.setUserId(currentUser.getUserId());
			att.setHostId(taoHongTemplate.getTaoHongTemplateId());
			AttachmentContext.getInstance().getAttachmentService()
					.saveOrUpdate(att);
		}
		// Read by the view through getNeedReload to tell the page to refresh.
		needReload = "true";
		return SUCCESS;
	}

	// 编辑跳转
	public String edit() {
		// Attachments are fetched using the id bound from the request, before the template itself
		// is reloaded.
		List<Attachment> attachmentList = new ArrayList<Attachment>();
		AttachmentService attachmentService = AttachmentContext.getInstance()
				.getAttachmentService();
		attachmentList = attachmentService
				.getAttachmentsByHostId(taoHongTemplate.getTaoHongTemplateId());
		// An empty result is stored as null, and a null result also lands in the else branch as
		// null, so the view sees null whenever there are no attachments.
		if (attachmentList != null && attachmentList.size() == 0) {
			putToRequest("attachmentList", null);
		} else {
			putToRequest("attachmentList", attachmentList);
		}

		// 获取套红模板
		taoHongTemplate = taoHongTemplateService.get(taoHongTemplate
				.getTaoHongTemplateId());
		putToRequest("needReload", needReload);
		return SUCCESS;
	}

	// 修改更新
	public String editing() {
		// Uses the same url rule as adding: one upload sets the url from its path.
		List<UploadFile> uploadFileList = this.getUploadFiles();
		if (uploadFileList != null && uploadFileList.size() == 1) {
			taoHongTemplate.setUrl(uploadFileList.get(0).getFile().getPath());
		} else {
			// Without a single upload, the url is cleared to "" only when the template has no
			// attachments at all. If attachments remain, the bound url is kept. Example: no upload
			// and two stored attachments → url unchanged.
			AttachmentService attachmentService = AttachmentContext
					.getInstance().getAttachmentService();
			List<Attachment> attachmentList = attachmentService
					.getAttachmentsByHostId(taoHongTemplate
							.getTaoHongTemplateId());
			if (attachmentList != null && attachmentList.size() == 0) {
				taoHongTemplate.setUrl("");
			}
		}
		this.addActionMessage(taoHongTemplateService
				.updateTaoHongTemplate(taoHongTemplate));

		// 保存附件
		User currentUser = this.getCurrentUser();
		// Every uploaded file is added as a new attachment on top of the existing ones.
		for (Iterator i = uploadFileList.iterator(); i.hasNext();) {
			UploadFile uploadFile = (UploadFile) i.next();
			Attachment att = new Attachment(uploadFile);
			// 设置上传用户
			att.setOrganId(currentUser.getOrgan().getOrganId());
			att.setUserId(currentUser.getUserId());
			att.setHostId(taoHongTemplate.getTaoHongTemplateId());
			AttachmentContext.getInstance().getAttachmentService()
					.saveOrUpdate(att);
		}

		needReload = "true";
		return SUCCESS;
	}

	/*
	 * 删除附件
	 */
	public String deleteAttachment() {
		// Uses the injected attachementService, not the AttachmentContext one, then reloads the
		// remaining list for the ajax fragment result "toAttachmentAjax".
		attachementService.deletePhysically(attachment);
		attachmentList = attachementService
				.getAttachmentsByHostId(taoHongTemplate.getTaoHongTemplateId());

		putToRequest("attachmentList", attachmentList);
		return "toAttachmentAjax";
	}

	/*
	 * 附件下载
	 */
	public String download() throws ParseException {
		// Reloads the full Attachment by id through the generic typed get, and exposes it both as
		// result data and as a request attribute for the "download" result.
		attachment = taoHongTemplateService.get(attachment
				.getAttachId(), Attachment.class);
		setResultData(attachment);
		putToRequest("attachment", attachment);
		return "download";
	}

	// 删除
	public String delete() {
		// Deletes every record whose id is in getIds() in one batch; the success message is added
		// unconditionally.
		taoHongTemplateService.deleteBatchIdList(getIds());
		this.addActionMessage("删除套红模板成功!");
		putToRequest("needReload", needReload);
		return SUCCESS;
	}

	/**
	 * 得到套红模板
	 * 
	 * @return
	 */
	public String selectTaoHongTemplate() {
		// Hands the AttachmentContext attachment service to the template service, which builds the
		// list stored as "taoHongList".
		putToRequest("taoHongList", taoHongTemplateService
				.getAllTaoHongTemplate(AttachmentContext.getInstance()
						.getAttachmentService()));
		return SUCCESS;
	}

	/**
	 * 按编号取得套红模板及其最大文号, 以JSON返回
	 * 
	 * @return
	 */
	public String ajax_selectTaoHongTemplate1() {
		// Reads the template id from the "taohongDocumentId" parameter.
		String id = getRequest().getParameter("taohongDocumentId");
		TaoHongTemplate taohong = taoHongTemplateService.get(id);
		Map jsonMap = new HashMap();
		// The highest document number is looked up by the template's id and returned as
		// "taohongDocumentNo" next to the name, id and url.
		String wenHao = oaDocumentFlowService.getMaxWenHao(taohong
				.getTaoHongTemplateId());
		jsonMap.put("taohongDocumentName", taohong.getName());
		jsonMap.put("taohongDocumentNo", wenHao);
		jsonMap.put("taoHongId", taohong.getTaoHongTemplateId());
		jsonMap.put("url", taohong.getUrl());

		this.setResultData(jsonMap);
		return "json";
	}

	/**
	 * 通过OA模板获取路径
	 * 
	 * @return
	 */
	public String getUrlByOatemplate() {
		// Paths are built from the context path, e.g. context "/oa" gives "/oa/zsserver.slt" as
		// the server endpoint.
		ZSOfficeCtrl ctrl = new ZSOfficeCtrl();
		
			ctrl.ServerURL = this.getRequest().getContextPath()
					+ "/zsserver.slt"; // 用于指定在线编辑的服务器端页面文件。一般不需要修改。
			ctrl.MenubarStyle = 5; // 用于指定自定义菜单的外观样式。
			ctrl.MenubarColor = Color.decode("#FF6633");// 用于指定控件工具栏的背景颜色
			ctrl.TitlebarColor = Color.decode("#FFFFFF");// 用于指定标题栏的背景颜色
			ctrl.TitlebarTextColor = Color.decode("#50C048");// 用于设置文档信息区域的文字颜色
			ctrl.Caption = "示例科技word控件"; // 用于指定控件在显示文字信息时的标题文字。
			// Example: userUUID "u1" and businessId "b7" give
			// ".../doc_save.jsp?userUUID=u1&businessId=b7".
			ctrl.SaveDocURL = this.getRequest().getContextPath()
					+ "/workflow/pages/doc/doc_save.jsp?userUUID="
					+ userUUID
					+ "&businessId=" + businessId;
			
			String oaDocumentId=this.getRequest().getParameter("oaDocument.attachId");
			// A non-empty "oaDocument.attachId" opens that stored document through the download
			// action with open mode 0. Otherwise the fixed word.doc file opens with mode 2. Both
			// pass the current user's display name.
			if (oaDocumentId != null && !"".equals(oaDocumentId)) {
				ctrl
							.webOpen(this.getRequest().getContextPath()
									+ "/send/oadocument/oaDocument_downLoadWord.action?oaDocument.attachId="
									+ oaDocumentId, 0,
									getCurrentUser().getUserInfo().getName(),
									"Word.Document");
			}else{
				ctrl
				.webOpen(this.getRequest().getContextPath()
						+ "/bmpoa/send_document/borderlayout/view/word.doc", 2,
						getCurrentUser().getUserInfo().getName(),
						"Word.Document");
			}
			
			// Renders the control markup for the element id "ZSOfficeCtrl" into the request for
			// the JSP.
			putToRequest("docView", ctrl.getDocumentView("ZSOfficeCtrl", this
					.getRequest()));
		return SUCCESS;
	}

	/**
	 * Same control setup, but always opens the fixed test.doc with mode 2.
	 */
	public String test() {
		ZSOfficeCtrl ctrl = new ZSOfficeCtrl();
		
			ctrl.ServerURL = this.getRequest().getContextPath()
					+ "/zsserver.slt"; // 用于指定在线编辑的服务器端页面文件。一般不需要修改。
			ctrl.MenubarStyle = 5; // 用于指定自定义菜单的外观样式。
			ctrl.MenubarColor = Color.decode("#FF6633");// 用于指定控件工具栏的背景颜色
			ctrl.TitlebarColor = Color.decode("#FFFFFF");// 用于指定标题栏的背景颜色
			ctrl.TitlebarTextColor = Color.decode("#50C048");// 用于设置文档信息区域的文字颜色
			ctrl.Caption = "示例科技word控件"; // 用于指定控件在显示文字信息时的标题文字。
			ctrl.SaveDocURL = this.getRequest().getContextPath()
					+ "/workflow/pages/doc/doc_save.jsp?userUUID="
					+ userUUID
					+ "&businessId=" + businessId;
			
		
				ctrl
							.webOpen(this.getRequest().getContextPath()
									+ "/Simple/doc/test.doc",
									2,
									getCurrentUser().getUserInfo().getName(),
									"Word.Document");
			
			putToRequest("docView", ctrl.getDocumentView("ZSOfficeCtrl", this
					.getRequest()));
		return SUCCESS;
	}
	
	/**
	 * Only forwards to the SUCCESS result.
	 */
	public String test1(){
		return SUCCESS;
	}
	/**
	 * Same as test, but returns the control markup inside a JSON map under "docView" instead of a
	 * request attribute.
	 */
	public String test2() {
		ZSOfficeCtrl ctrl = new ZSOfficeCtrl();
		
			ctrl.ServerURL = this.getRequest().getContextPath()
					+ "/zsserver.slt"; // 用于指定在线编辑的服务器端页面文件。一般不需要修改。
			ctrl.MenubarStyle = 5; // 用于指定自定义菜单的外观样式。
			ctrl.MenubarColor = Color.decode("#FF6633");// 用于指定控件工具栏的背景颜色
			ctrl.TitlebarColor = Color.decode("#FFFFFF");// 用于指定标题栏的背景颜色
			ctrl.TitlebarTextColor = Color.decode("#50C048");// 用于设置文档信息区域的文字颜色
			ctrl.Caption = "示例科技word控件"; // 用于指定控件在显示文字信息时的标题文字。
			ctrl.SaveDocURL = this.getRequest().getContextPath()
					+ "/workflow/pages/doc/doc_save.jsp?userUUID="
					+ userUUID
					+ "&businessId=" + businessId;
			
		
				ctrl
							.webOpen(this.getRequest().getContextPath()
									+ "/Simple/doc/test.doc",
									2,
									getCurrentUser().getUserInfo().getName(),
									"Word.Document");
			

			Map subMap = new HashMap();
			subMap.put("docView", ctrl.getDocumentView("ZSOfficeCtrl", this
					.getRequest()));

			setResultData(subMap);
		return "json";
	}
	
	
	
	/**
	 * Always opens the document named by "oaDocument.attachId", passing open mode 3; the parameter
	 * is not checked.
	 */
	public String showWord(){
		ZSOfficeCtrl ctrl = new ZSOfficeCtrl();
		
			ctrl.ServerURL = this.getRequest().getContextPath()
					+ "/zsserver.slt"; // 用于指定在线编辑的服务器端页面文件。一般不需要修改。
			ctrl.MenubarStyle = 5; // 用于指定自定义菜单的外观样式。
			ctrl.MenubarColor = Color.decode("#FF6633");// 用于指定控件工具栏的背景颜色
			ctrl.TitlebarColor = Color.decode("#FFFFFF");// 用于指定标题栏的背景颜色
			ctrl.TitlebarTextColor = Color.decode("#50C048");// 用于设置文档信息区域的文字颜色
			ctrl.Caption = "示例科技word控件"; // 用于指定控件在显示文字信息时的标题文字。
			ctrl.SaveDocURL = this.getRequest().getContextPath()
					+ "/workflow/pages/doc/doc_save.jsp?userUUID="
					+ userUUID
					+ "&businessId=" + businessId;
			String oaDocumentId=this.getRequest().getParameter("oaDocument.attachId");
			
				ctrl
							.webOpen(this.getRequest().getContextPath()
									+ "/send/oadocument/oaDocument_downLoadWord.action?oaDocument.attachId="
									+ oaDocumentId,
									3,
									getCurrentUser().getUserInfo().getName(),
									"Word.Document");
			
		putToRequest("docView", ctrl.getDocumentView("ZSOfficeCtrl", this
					.getRequest()));
		return SUCCESS;
	}
	
	/**
	 * Same as showWord but passes open mode 0.
	 */
	public String editWord(){
		ZSOfficeCtrl ctrl = new ZSOfficeCtrl();
		
			ctrl.ServerURL = this.getRequest().getContextPath()
					+ "/zsserver.slt"; // 用于指定在线编辑的服务器端页面文件。一般不需要修改。
			ctrl.MenubarStyle = 5; // 用于指定自定义菜单的外观样式。
			ctrl.MenubarColor = Color.decode("#FF6633");// 用于指定控件工具栏的背景颜色
			ctrl.TitlebarColor = Color.decode("#FFFFFF");// 用于指定标题栏的背景颜色
			ctrl.TitlebarTextColor = Color.decode("#50C048");// 用于设置文档信息区域的文字颜色
			ctrl.Caption = "示例科技word控件"; // 用于指定控件在显示文字信息时的标题文字。
			ctrl.SaveDocURL = this.getRequest().getContextPath()
					+ "/workflow/pages/doc/doc_save.jsp?&userUUID="
					+ userUUID
					+ "&businessId=" + businessId;
			
			String oaDocumentId=this.getRequest().getParameter("oaDocument.attachId");
			
				ctrl
							.webOpen(this.getRequest().getContextPath()
									+ "/send/oadocument/oaDocument_downLoadWord.action?oaDocument.attachId="
									+ oaDocumentId,
									0,
									getCurrentUser().getUserInfo().getName(),
									"Word.Document");
			
		putToRequest("docView", ctrl.getDocumentView("ZSOfficeCtrl", this
					.getRequest()));
		return SUCCESS;
	}
	
	
	/**
	 * @return the taoHongTemplateService
	 */
	public TaoHongTemplateService getTaoHongTemplateService() {
		return taoHongTemplateService;
	}

	/**
	 * @param taoHongTemplateService
	 *            the taoHongTemplateService to set
	 */
	public void setTaoHongTemplateService(
			TaoHongTemplateService taoHongTemplateService) {
		this.taoHongTemplateService = taoHongTemplateService;
	}

	/**
	 * @return the taoHongTemplateList
	 */
	public List<TaoHongTemplate> getTaoHongTemplateList() {
		return taoHongTemplateList;
	}

	/**
	 * @param taoHongTemplateList
	 *            the taoHongTemplateList to set
	 */
	public void setTaoHongTemplateList(List<TaoHongTemplate> taoHongTemplateList) {
		this.taoHongTemplateList = taoHongTemplateList;
	}

	/**
	 * @return the taoHongTemplate
	 */
	public TaoHongTemplate getTaoHongTemplate() {
		return taoHongTemplate;
	}

	/**
	 * @param taoHongTemplate
	 *            the taoHongTemplate to set
	 */
	public void setTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
		this.taoHongTemplate = taoHongTemplate;
	}

	/**
	 * @return the upLoadFiles
	 */
	public UploadFile getUpLoadFiles() {
		return upLoadFiles;
	}

	/**
	 * @param upLoadFiles
	 *            the upLoadFiles to set
	 */
	public void setUpLoadFiles(UploadFile upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	/**
	 * @return the attachementService
	 */
	public AttachmentService getAttachementService() {
		return attachementService;
	}

	/**
	 * @param attachementService
	 *            the attachementService to set
	 */
	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}

	/**
	 * @return the attachment
	 */
	public Attachment getAttachment() {
		return attachment;
	}

	/**
	 * @param attachment
	 *            the attachment to set
	 */
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	/**
	 * @return the attachmentList
	 */
	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	/**
	 * @param attachmentList
	 *            the attachmentList to set
	 */
	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getUserUUID() {
		return userUUID;
	}

	public void setUserUUID(String userUUID) {
		this.userUUID = userUUID;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public OaDocumentFlowService getOaDocumentFlowService() {
		return oaDocumentFlowService;
	}

	public void setOaDocumentFlowService(
			OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}

	public String getNeedReload() {
		return needReload;
	}

	public void setNeedReload(String needReload) {
		this.needReload = needReload;
	}

}
