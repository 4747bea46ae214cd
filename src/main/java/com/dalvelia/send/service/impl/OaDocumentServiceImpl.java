/*
 * Binds the generic service template to OaDocument entities with String keys, adding no methods.
 */
package com.dalvelia.send.service.impl;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.send.service.OaDocumentService;

public class OaDocumentServiceImpl extends GenericServiceTemplate<OaDocument, String> implements OaDocumentService {

}
