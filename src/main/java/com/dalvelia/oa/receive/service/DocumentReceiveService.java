/*
 * Adds no methods of its own: it only types the generic base service to DocReceive records with
 * String ids.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericBasicService;

public interface DocumentReceiveService extends GenericBasicService<DocReceive, String> {
}
