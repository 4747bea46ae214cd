/*
 * Provides the inherited generic persistence operations for DocReceive entities keyed by String
 * ids and adds no methods of its own.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.service.DocumentReceiveService;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

public class DocumentReceiveServiceImpl extends GenericServiceTemplate<DocReceive,String> implements DocumentReceiveService {

}
