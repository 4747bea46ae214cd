/*
 * Generic service contract for OaDocument entities with String keys, adding no methods.
 */
package com.dalvelia.send.service;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.platform.base.service.GenericBasicService;

public interface OaDocumentService extends
		GenericBasicService<OaDocument, String> {

}
