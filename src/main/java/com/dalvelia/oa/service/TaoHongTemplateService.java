/*
 * Declares the TaoHongTemplate service: a paged list for ec tables filtered by an example
 * template, and save and update calls that each return a String. It also has a single-template
 * lookup, full-template loading through a caller-supplied AttachmentService, a template list
 * without attachments, and creation of an OaDocFlow.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaDocFlow;
import com.dalvelia.oa.vo.TaoHongTemplate;
import com.dalvelia.platform.attachment.spi.AttachmentService;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.util.List;

public interface TaoHongTemplateService  extends GenericBasicService<TaoHongTemplate,String>{
	/**
	 * 查询用于ec表格的分页列表
	 * @param pageSortModel
	 * @param taoHongTemplate
	 * @return
	 */
	public List<TaoHongTemplate> listForEc(PageSortModel pageSortModel,
			TaoHongTemplate taoHongTemplate);
	
	public String saveTaoHongTemplate(TaoHongTemplate taoHongTemplate);
	
	public String updateTaoHongTemplate(TaoHongTemplate taoHongTemplate);
	
	/**
	 * 查询 套红模板
	 * @param template
	 * @return
	 */
	public TaoHongTemplate selectTaoHongTemplate(TaoHongTemplate template);
	
	/**
	 * 获取所有模板
	 * 
	 * @param attachmentService
	 * @return
	 */
	public List<TaoHongTemplate> getAllTaoHongTemplate(AttachmentService attachmentService);

	/**
	 * 获取模板列表(不带附件)
	 * 
	 * @return
	 */
	public List<TaoHongTemplate> findTemplates();

	/**
	 * Returns an OaDocFlow for the given document id and activity id.
	 */
	OaDocFlow saveOaDocFlow(String documentId, String activityId);

}
