/*
 * Declares reader-record operations for issued documents: a lookup by example, insert, update and
 * delete of one record, bulk removal of every record tied to one document, and an HQL query with
 * named parameters.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentReader;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;
import java.util.Map;

public interface OaDocumentReaderService extends GenericBasicService<OaDocumentReader, String>{

	OaDocumentReader findOaDocumentReaderByProperty(OaDocumentReader oaDocumentReader);
	
	void insertObj(OaDocumentReader oaDocumentReader);
	
	void updateObj(OaDocumentReader oaDocumentReader);
	
	void deleteObj(OaDocumentReader oaDocumentReader);
	
	/**
	 * 根据文档ID删除阅读记录
	 * @param oaDocument
	 */
	void deleteOaDocumentReaderById(OaDocument oaDocument);

	List<OaDocumentReader> findList(String hql, Map<String,Object> params);
	
}
