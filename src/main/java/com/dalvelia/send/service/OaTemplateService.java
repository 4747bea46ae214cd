/*
 * Generic service contract for OaTemplate entities with String keys, adding no methods.
 */
package com.dalvelia.send.service;

import com.dalvelia.oa.vo.OaTemplate;
import com.dalvelia.platform.base.service.GenericBasicService;

public interface OaTemplateService extends
		GenericBasicService<OaTemplate, String> {

}
