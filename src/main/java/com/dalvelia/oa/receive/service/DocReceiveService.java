/*
 * Declares the service for DocReceive records keyed by String ids. Besides paged listing, save,
 * update and delete, it offers query-string listing, export data filling, number checks and
 * archive listing and counting.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocReceiveDto;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface DocReceiveService extends GenericBasicService<DocReceive, String> {

    List<DocReceive> getDocReceivePageList(PageSortModel pageSortModel, DocReceiveDto docReceiveDto, Map<String, Object> params, User user);

    /**
     * Save takes the creating user together with their Organ and Department, not only the DTO.
     */
    void saveDocReceive(DocReceiveDto docReceiveDto, User user, Organ organ, Department department);

    /**
     * Update and delete return a String result; save returns nothing.
     */
    String updateDocReceive(DocReceiveDto docReceiveDto);

    String deleteDocReceive(String docReceiveId);

    /**
     * Takes no arguments and returns a list of DocReceive records.
     */
    List<DocReceive> getDocReceiveDocIndexs();

    /**
     * The caller supplies the query string and its parameters together with a paging model.
     */
    List<DocReceive> getDocReceiveDocByHql(PageSortModel pageSortModel, String hql, Map<String, Object> params);

    void setExportData(Map<String, Object> params, String docId);

    /**
     * Returns a boolean for the given document number.
     */
    boolean getCheckNumber(String docNumber);

    /**
     * This archive list is built from DocReceive records, using the secrecy type, date bounds and the
     * user.
     */
    List<DocReceive> getDocBackupList(PageSortModel<DocReceive> pageSortModel, DocReceive docReceive,Map<String, Object> params, String secrecyType, Date starttime, Date endtime, User user);

    /**
     * Returns a list, so more than one archived record may come back for one document id.
     */
    List<DocReceive> findBackupByDocId(String docId, User user);

    /**
     * Both shown callers pass 7; DomainProxyFactoryDocReady shows it as the count on the "归档查看"
     * menu entry.
     */
    Long getDocBackupNumber(Integer state, User user);

}
