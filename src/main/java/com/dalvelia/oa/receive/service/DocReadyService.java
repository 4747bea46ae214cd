/*
 * Declares the service for DocReady records keyed by String ids, adding paged listing, counting,
 * update and two insert variants to the generic base service.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocReadyDto;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocReadyService extends GenericBasicService<DocReady, String> {

    List<DocReady> getDocReadyPageList(PageSortModel pageSortModel, DocReadyDto docReadyDto, Map<String, Object> params, User user);

    /**
     * Both shown callers pass state 1; the result feeds the menu suffix and the reminder message.
     */
    Long getDocReadyNum(Integer state, User user);

    String updateReady(DocReady docReady, List<String> userIds);

    /**
     * operate is a caller-chosen string passed alongside the record and user ids.
     */
    String insertReady(DocReady docReady, List<String> userIds, String operate);

    /**
     * Takes the user ids of the parallel and of the serial readers, unlike insertReady.
     */
    String insertReadyAll(DocReady docReady, List<String> parallelUserId, List<String> serialUserId, String operate);

}
