/*
 * Declares a service whose entity type is DocSend, keyed by String ids, with one paged list that
 * takes a DocSeeDto and the user.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocSeeDto;
import com.dalvelia.oa.receive.vo.DocSend;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * The generic type is DocSend, not a separate See entity, so base operations act on DocSend
 * records.
 */
public interface DocSeeService extends GenericBasicService<DocSend, String> {
    List<DocSend> getDocSeePageList(PageSortModel pageSortModel, DocSeeDto docSeeDto, Map<String, Object> params, User user);

}
