/*
 * Stores received-document types through the generic service base and looks one up by name. The
 * lookup appends a typeName equality only for a non-empty name and returns the first row or null,
 * while getList runs caller HQL directly on the ORM persistence layer.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.service.OaReceiveDocumentTypeService;
import com.dalvelia.oa.vo.OaReceiveDocumentType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaReceiveDocumentTypeServiceImpl extends GenericServiceTemplate<OaReceiveDocumentType,String> implements OaReceiveDocumentTypeService {

	@Override
	public void insertObj(OaReceiveDocumentType oaReceiveDocumentType){
		this.save(oaReceiveDocumentType);
	}
	
	@Override
	public void updateObj(OaReceiveDocumentType oaReceiveDocumentType){
		this.update(oaReceiveDocumentType);
	}
	
	@Override
	public void deleteObj(OaReceiveDocumentType oaReceiveDocumentType){
		this.delete(oaReceiveDocumentType);
	}

	/**
	 * Only typeName of the sample is used; with a null or empty name the query is unfiltered, so
	 * the first of all types comes back, or null when there are none.
	 */
	@Override
	public OaReceiveDocumentType findOaReceiveDocumentTypeByProperty(
			OaReceiveDocumentType oaReceiveDocumentType) {
		StringBuffer hql = new StringBuffer("from OaReceiveDocumentType ordt where 1=1");
		Map<String, Object> params = new HashMap<String, Object>();
		if(oaReceiveDocumentType.getTypeName() != null && !"".equals(oaReceiveDocumentType.getTypeName())){
			hql.append(" and ordt.typeName = :typeName");
			params.put("typeName", oaReceiveDocumentType.getTypeName());
		}
		List<OaReceiveDocumentType> list = findList(hql.toString(), params);
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}




	@Override
	public List<OaReceiveDocumentType> getList(String hql,
			Map<String, Object> param) {
		return getPersistProxy().getOrmPersistence().findList(hql,param);
	}

}
