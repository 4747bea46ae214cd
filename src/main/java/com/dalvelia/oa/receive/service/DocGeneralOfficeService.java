/*
 * Declares the service for DocGeneralOffice records keyed by String ids, extending the generic
 * base service with paged listing, update, insert and document-scoped listing.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocGeneralOfficeDto;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocGeneralOfficeService extends GenericBasicService<DocGeneralOffice, String> {
    List<DocGeneralOffice> getDocGeneralOfficePageList(PageSortModel pageSortModel, DocGeneralOfficeDto docGeneralOfficeDto, Map<String, Object> params, User user);

    /**
     * Update takes the record plus a list of user ids and returns a String result rather than
     * void.
     */
    String updateDocGeneralOffice(DocGeneralOffice docGeneralOffice, List<String> userIds);

    /**
     * Takes the record, a list of user ids and the typeString chosen on the page, and returns a String result.
     */
    String insertDocGeneralOffice(DocGeneralOffice docGeneralOffice, List<String> userIds, String typeString);

    /**
     * Takes a query string and its parameter map directly, with no paging model or user.
     */
    List<DocGeneralOffice> listOnly(String hql, Map<String, Object> params);

    /**
     * Lists all records for one document id, with extra parameters in the map.
     */
    List<DocGeneralOffice> getAllDocGeneralOfficeList(String docId, Map<String, Object> params);

}
