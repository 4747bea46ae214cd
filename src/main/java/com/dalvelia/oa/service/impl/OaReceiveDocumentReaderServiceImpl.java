/*
 * Stores read records of received documents through the inherited single-record save, update and
 * delete, and finds one record by example with HQL built from its filled fields.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.service.OaReceiveDocumentReaderService;
import com.dalvelia.oa.vo.OaReceiveDocumentReader;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

public class OaReceiveDocumentReaderServiceImpl  extends
GenericServiceTemplate<OaReceiveDocumentReader, String> implements
		OaReceiveDocumentReaderService {


    @Override
    public void insertObj(OaReceiveDocumentReader oaReceiveDocumentReader) {
    	this.save(oaReceiveDocumentReader);
    }

    @Override
    public void updateObj(OaReceiveDocumentReader oaReceiveDocumentReader) {
    	this.update(oaReceiveDocumentReader);
    }

    @Override
    public void deleteObj(OaReceiveDocumentReader oaReceiveDocumentReader) {
    	this.delete(oaReceiveDocumentReader);
    }
    
    /**
     * receiveDocumentId and userId each add a condition only when non-null and non-empty, with
     * single quotes doubled inside the literal; if both are blank, no condition is added and the
     * unique lookup covers every record.
     */
    @Override
    public OaReceiveDocumentReader findOaReceiveDocumentReaderByProperty(OaReceiveDocumentReader oaReceiveDocumentReader) {
    	StringBuffer sb = new StringBuffer(
		"from OaReceiveDocumentReader ordr where 1=1");
    	if(oaReceiveDocumentReader.getReceiveDocumentId()!=null&&!"".equals(oaReceiveDocumentReader.getReceiveDocumentId())){
			sb.append(" and ordr.receiveDocumentId = '" + oaReceiveDocumentReader.getReceiveDocumentId().replace("'", "''")+"'");
		}
    	if(oaReceiveDocumentReader.getUserId()!=null&&!"".equals(oaReceiveDocumentReader.getUserId())){
			sb.append(" and ordr.userId = '" + oaReceiveDocumentReader.getUserId().replace("'", "''")+"'");
		}
    	return (OaReceiveDocumentReader)this.unique(sb.toString(), null);
    }

    
 
}
