package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocGeneralOfficeDto;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocGeneralOfficeService extends GenericBasicService<DocGeneralOffice, String> {
    /**
     * Page list for general office records, driven by DocGeneralOfficeDto and the user.
     */
    List<DocGeneralOffice> getDocGeneralOfficePageList(PageSortModel pageSortModel, DocGeneralOfficeDto docGeneralOfficeDto, Map<String, Object> params, User user);

    String updateDocGeneralOffice(DocGeneralOffice docOrganizer, List<String> userIds);

    /**
     * Takes the record, a list of user ids and a docId, and returns a String result.
     */
    String insertDocGeneralOffice(DocGeneralOffice docOrganizer, List<String> userIds, String docId);

    List<DocGeneralOffice> listOnly(String hql, Map<String, Object> params);

    /**
     * Returns DocGeneralOffice records for the given docId.
     */
    List<DocGeneralOffice> getAllDocReadList(String docId, Map<String, Object> params);

}
