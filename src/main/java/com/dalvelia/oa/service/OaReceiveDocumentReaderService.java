/*
 * Declares the operations on read records of received documents: a lookup by the example object's
 * filled fields, plus insert, update and delete of one record.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaReceiveDocumentReader;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 收文的已读对象
 */
public interface OaReceiveDocumentReaderService  extends GenericBasicService<OaReceiveDocumentReader,String >{

	OaReceiveDocumentReader findOaReceiveDocumentReaderByProperty(OaReceiveDocumentReader oaReceiveDocumentReader);
	
	void insertObj(OaReceiveDocumentReader oaReceiveDocumentReader);
	
	void updateObj(OaReceiveDocumentReader oaReceiveDocumentReader);
	
	void deleteObj(OaReceiveDocumentReader oaReceiveDocumentReader);
}
