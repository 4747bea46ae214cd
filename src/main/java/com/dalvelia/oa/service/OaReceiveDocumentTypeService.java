/*
 * Declares the received-document type service: a lookup of one type by the example object's
 * fields, insert, update and delete of one record, and a list query that runs caller-supplied HQL
 * with named parameters.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaReceiveDocumentType;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;
import java.util.Map;

public interface OaReceiveDocumentTypeService extends GenericBasicService<OaReceiveDocumentType, String>{

	OaReceiveDocumentType findOaReceiveDocumentTypeByProperty(OaReceiveDocumentType oaReceiveDocumentType);
	
	void insertObj(OaReceiveDocumentType oaReceiveDocumentType);
	
	void updateObj(OaReceiveDocumentType oaReceiveDocumentType);
	
	void deleteObj(OaReceiveDocumentType oaReceiveDocumentType);
	
	public List<OaReceiveDocumentType> getList(String hql, Map<String,Object> params);
	
}
