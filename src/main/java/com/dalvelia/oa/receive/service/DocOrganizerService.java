/*
 * Declares the service for DocOrganizer records keyed by String ids, adding paged listing, update,
 * query-string listing and document-scoped listing to the generic base service.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocOrganizerDto;
import com.dalvelia.oa.receive.vo.DocOrganizer;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocOrganizerService extends GenericBasicService<DocOrganizer, String> {
    List<DocOrganizer> getDocOrganizerPageList(PageSortModel pageSortModel, DocOrganizerDto docOrganizerDto, Map<String, Object> params, User user);

    /**
     * Unlike the general-office update, this takes only the record, with no user id list.
     */
    String updateDocOrganizer(DocOrganizer docOrganizer);

    List<DocOrganizer> listOnly(String hql, Map<String, Object> params);

    List<DocOrganizer> getAllDocOrganizerList(String docId, Map<String, Object> params);

}
