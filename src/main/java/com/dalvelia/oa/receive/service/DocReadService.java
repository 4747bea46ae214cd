/*
 * Declares the service for DocRead records keyed by String ids, adding paged listing, counting,
 * several update and insert variants, and query-string or per-document listing.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocReadDto;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocReadService extends GenericBasicService<DocRead, String> {

    List<DocRead> getDocReadPageList(PageSortModel pageSortModel, DocReadDto docReadDto, Map<String, Object> params, User user);

    /**
     * Both shown callers pass state 1 and show only nonzero results.
     */
    Long getDocReadNum(Integer state, User user);

    String updateRead(DocRead docRead, List<String> userIds);

    /**
     * Takes only the record, with no user ids, unlike updateRead.
     */
    String updateReadCD( DocRead docRead);

    String insertRead(DocRead docRead, List<String> userIds, String typeString);

    /**
     * Takes no user id list, unlike insertRead, only the record and typeString.
     */
    String insertReadVersionTwo(DocRead docRead, String typeString);

    List<DocRead> listOnly(String hql, Map<String, Object> params);

    List<DocRead> getAllDocReadList(String docId, Map<String, Object> params);
}
