package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.vo.DocBackup;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface DocBackupService extends GenericBasicService<DocBackup, String> {

    /**
     * 保存归档信息
     * @param docReceive
     * @param user
     */
    void saveDocBackup(DocReceive docReceive,User user);


    /**
     * Keyed by the receive document and the acting user, like saveDocBackup.
     */
    void updateDocBackup(DocReceive docReceive, User user);

    /**
     * The caller supplies the secrecy type together with params, a start and end time, and the
     * user.
     */
    List<DocBackup> getDocBackupList(PageSortModel pageSortModel, DocBackup docBackup,
                                     Map<String, Object> params, String secrecyType, Date startTime, Date endTime, User user);

    List<DocBackup> findByDocId(String docId, User user);

    /**
     * Returns a boxed Long, which callers should compare with equals or check for null.
     */
    Long getDocBackupNumber(Integer type, User user);

}
