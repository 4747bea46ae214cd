/*
 * Manages TaoHong templates and the per-business OaDocFlow file record. listForEc pages templates
 * by a partial name and an exact type, and save and update write templates. The other template
 * lookups select templateType 1, templateType 2, or a single id. saveOaDocFlow derives a file path
 * from SAVEDOCPATH and creates an OaDocFlow for a business id only if none exists yet.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.oa.service.TaoHongTemplateService;
import com.dalvelia.oa.vo.OaDocFlow;
import com.dalvelia.oa.vo.TaoHongTemplate;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.workflow.common.BmpOaConstant;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaoHongTemplateServiceImpl extends GenericServiceTemplate<TaoHongTemplate, String> implements TaoHongTemplateService {

	private AttachmentService attachementService;//附件服务
	/**
	 * Read from the BmpOaConstant entry of the constant pool once, at class load; every OaDocFlow
	 * url built here starts with it.
	 */
	public static final String SAVEDOCPATH=((BmpOaConstant)ConstantPool.getConstant(BmpOaConstant.class)).getSaveDocPath();

	@Override
	public List<TaoHongTemplate> listForEc(PageSortModel pageSortModel, TaoHongTemplate entity) {
		StringBuilder hql = new StringBuilder("from TaoHongTemplate t where 1=1");
		Map<String, Object> params = new HashMap<String, Object>();
		if(entity!=null){
			// The name filter is a contains match, e.g. "notice" becomes "%notice%"; templateType
			// is matched exactly whenever it is set.
			if(!"".equals(entity.getName())&&entity.getName()!=null){
				hql.append(" and t.name like :name");
				params.put("name", "%"+entity.getName()+"%");
			}
			if(entity.getTemplateType()!=null){
				hql.append(" and t.templateType = :templateType");
				params.put("templateType", entity.getTemplateType());
			}
		}
		return findList(hql.toString(), params, pageSortModel);
	}

	@Override
	public String saveTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
		save(taoHongTemplate);
		return "保存成功";
	}

	/**
	 * Loads the stored template by id and copies only name, url and taohongDocumentNo onto it
	 * before updating, so other stored fields such as templateType keep their values.
	 */
	@Override
	public String updateTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
		TaoHongTemplate taoHongTemplateTemp = get(taoHongTemplate.getTaoHongTemplateId());
		taoHongTemplateTemp.setName(taoHongTemplate.getName());
		taoHongTemplateTemp.setUrl(taoHongTemplate.getUrl());
		taoHongTemplateTemp.setTaohongDocumentNo(taoHongTemplate.getTaohongDocumentNo());
		update(taoHongTemplateTemp);
		return "保存成功";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List<TaoHongTemplate> getAllTaoHongTemplate(com.dalvelia.platform.attachment.spi.AttachmentService attachmentService) {
		// Returns every template of type 2, without paging.
		StringBuilder hql = new StringBuilder("from TaoHongTemplate t where 1=1 and t.templateType = 2");
		List<TaoHongTemplate> list = this.getPersistProxy().getOrmPersistence().findList(hql.toString(), new HashMap<String, Object>());
		return list;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public TaoHongTemplate selectTaoHongTemplate(TaoHongTemplate taoHongTemplate) {
		// Looks up by id through a positional parameter and returns the first row, or null when
		// nothing matches.
		StringBuilder hql = new StringBuilder("from TaoHongTemplate t where t.taoHongTemplateId = ?");
		List list = this.getPersistProxy().getOrmPersistence().findList(hql.toString(), new Object[]{taoHongTemplate.getTaoHongTemplateId()});
		return list.isEmpty() ? null : (TaoHongTemplate)list.get(0);
	}

	@Override
	public List<TaoHongTemplate> findTemplates() {
		// Returns type 1 templates; null is passed as the parameter map because the query has no
		// parameters.
		StringBuilder hql = new StringBuilder("from TaoHongTemplate t where t.templateType = 1");
		List<TaoHongTemplate> list = findList(hql.toString(),null);
		return list;
	}

	@Override
	public OaDocFlow saveOaDocFlow(String tokenNo,String date) {
		OaDocFlow odf=new OaDocFlow();
		odf.setBusinessId(tokenNo);
		// The url is SAVEDOCPATH, a colon, then date and tokenNo joined, e.g. date "d1" and
		// tokenNo "T7" give SAVEDOCPATH + ":d1T7.doc".
		odf.setUrl(SAVEDOCPATH+":"+date+tokenNo+".doc");
		Map params = new HashMap();
		params.put("businessId",tokenNo);
		// When a flow already exists for this business id, it is returned unchanged and the newly
		// built odf is discarded, so a later call with a different date does not alter the stored
		// url.
		OaDocFlow existing=(OaDocFlow)this.getPersistProxy().getOrmPersistence().find("from OaDocFlow oa where oa.businessId=:businessId", params);
		if(existing==null){
			this.getPersistProxy().getOrmPersistence().save(odf);
			return odf;
		}
		return existing;
	}

	public AttachmentService getAttachementService() {
		return attachementService;
	}

	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}
	
	
}
