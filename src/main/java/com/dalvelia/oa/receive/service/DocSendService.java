/*
 * Declares the service for DocSend records keyed by String ids. Its page and backup lists return
 * DocReceive records rather than DocSend, and it also saves sends and dispose records.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.dto.DocSendDto;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocSend;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocSendService extends GenericBasicService<DocSend, String> {

    /**
     * Takes the int minStatus instead of a User, unlike the other page lists here.
     */
    List<DocReceive> getDocSendPageList(PageSortModel pageSortModel, DocSendDto docSendDto, Map<String, Object> params, int minStatus);

    /**
     * Both shown callers pass type 4 and show only nonzero results.
     */
    Long getDocSendNum(Integer type, User user);

    String saveSend(DocSend docSend, List<String> userIds);

    /**
     * Takes a docLevel string and an Organ instead of a User, returning DocReceive records.
     */
    List<DocReceive> getDocBackupList(PageSortModel pageSortModel, DocSendDto docSendDto, Map<String, Object> params, String docLevel, Organ organ);

    /**
     * Although this is the DocSend service, this method saves a DocDispose record with a user id
     * list.
     */
    String saveDispose(DocDispose docDispose, List<String> userIds);

}
