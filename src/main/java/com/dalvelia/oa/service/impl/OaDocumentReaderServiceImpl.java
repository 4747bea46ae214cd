/*
 * Stores and queries reader records of issued documents, keyed by userInfoId and by
 * documentHistoryId, which holds the document's documentId. Single-record writes go through the
 * inherited save, update and delete. Lookups either build HQL with quoted literals or pass named
 * parameters to the ORM layer, and the bulk delete first loads the matching records through that
 * same path.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.service.OaDocumentReaderService;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentReader;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaDocumentReaderServiceImpl  extends
GenericServiceTemplate<OaDocumentReader, String> implements
		OaDocumentReaderService {


    @Override
    public void insertObj(OaDocumentReader oaDocumentReader) {
    	this.save(oaDocumentReader);
    }

    @Override
    public void updateObj(OaDocumentReader oaDocumentReader) {
    	this.update(oaDocumentReader);
    }

    @Override
    public void deleteObj(OaDocumentReader oaDocumentReader) {
    	this.delete(oaDocumentReader);
    }
    
    /**
     * Adds a condition only for each field of the example that is non-null and non-empty, doubling
     * single quotes so O'Neil is written as 'O''Neil'; with both fields empty, the unique lookup
     * runs over every reader record.
     */
    @Override
    public OaDocumentReader findOaDocumentReaderByProperty(OaDocumentReader oaDocumentReader) {
    	StringBuffer sb = new StringBuffer(
		"from OaDocumentReader odr where 1=1");
    	if(oaDocumentReader.getDocumentHistoryId()!=null&&!"".equals(oaDocumentReader.getDocumentHistoryId())){
			sb.append(" and odr.documentHistoryId = '" + oaDocumentReader.getDocumentHistoryId().replace("'", "''")+"'");
		}
    	if(oaDocumentReader.getUserInfoId()!=null&&!"".equals(oaDocumentReader.getUserInfoId())){
			sb.append(" and odr.userInfoId = '" + oaDocumentReader.getUserInfoId().replace("'", "''")+"'");
		}
    	return (OaDocumentReader)this.unique(sb.toString(), null);
    }

    
    /**
     * Loads every record whose documentHistoryId equals the document's documentId and removes them
     * in one batch; a document with no readers passes an empty list to the batch delete.
     */
    @Override
    public void deleteOaDocumentReaderById(OaDocument oaDocument) {
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder("from OaDocumentReader odr where odr.documentHistoryId = :documentHistoryId");
        params.put("documentHistoryId", oaDocument.getDocumentId());
        List<OaDocumentReader> oaDocumentReaderList = this.findList(hql.toString(), params);
        this.getPersistProxy().getOrmPersistence().deleteBatch(oaDocumentReaderList);
    }
    
    @Override
	public List<OaDocumentReader> findList(String hql, Map<String,Object> params) {
		return (List<OaDocumentReader>) this.getPersistProxy().getOrmPersistence().findList(hql, params);
	}
}
