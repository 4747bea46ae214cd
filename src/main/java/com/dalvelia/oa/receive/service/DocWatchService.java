/*
 * Declares a service over DocReceive records keyed by String ids with one paged list that, unlike
 * most here, takes no user.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocWatchDto;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocWatchService extends GenericBasicService<DocReceive, String> {
    List<DocReceive> getDocWatchPageList(PageSortModel pageSortModel, DocWatchDto docWatchDto, Map<String, Object> params);

}
