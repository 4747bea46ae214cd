/*
 * Declares the service for DocDispose records keyed by String ids, adding paged listing, counting,
 * per-document listing, update and query-string listing to the generic base service.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocDisposeDto;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocDisposeService extends GenericBasicService<DocDispose, String> {
    List<DocDispose> getDocDisposePageList(PageSortModel pageSortModel, DocDisposeDto docDisposeDto, Map<String, Object> params, User user);

    /**
     * Both shown callers pass state 1 and show the result only when it is nonzero.
     */
    Long getDocDisposeNum(Integer state, User user);

    List<DocDispose> getAllDocDisposeList(String docId, Map<String, Object> params);

    String updateDispose(DocDispose docDispose);

    /**
     * Takes a query string and its parameter map, with no paging model, unlike
     * getDocDisposePageList.
     */
    List<DocDispose> listOnly(String hql, Map<String, Object> params);

}
