/*
 * Binds the generic service template to OaTemplate entities with String keys, adding no methods.
 */
package com.dalvelia.send.service.impl;

import com.dalvelia.oa.vo.OaTemplate;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.send.service.OaTemplateService;

public class OaTemplateServiceImpl extends GenericServiceTemplate<OaTemplate, String> implements OaTemplateService {

}
