/*
 * Lists and records handling entries (DocOrganizer) for a received document, and closes that
 * document once every entry is done. Queries are built as HQL strings with named parameters
 * collected in a map and run through the inherited findList. updateDocOrganizer writes one entry
 * and then rereads all entries of the same DocReceive. When none of them is left at status 1, it
 * uses the injected docReceiveService to set that document's status to 5.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocOrganizerDto;
import com.dalvelia.oa.receive.service.DocOrganizerService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocOrganizer;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brief description 收文管理 - 实体：收文办理 - Service接口实现
 * <p/>
 */
public class DocOrganizerServiceImpl extends GenericServiceTemplate<DocOrganizer, String> implements DocOrganizerService {

    private DocReceiveService docReceiveService;

    /**
     * 收文办理列表页面
     *
     * @param model           分页排序对象
     * @param docOrganizerDto 查询条件对象
     * @param queryMap        查询参数对象
     * @param user            当前办理人
     * @return 收文办理对象集合
     */
    @Override
    public List<DocOrganizer> getDocOrganizerPageList(PageSortModel model, DocOrganizerDto docOrganizerDto,
                                                      Map<String, Object> queryMap, User user) {

        // "1 = 1" lets every later condition be appended the same way with AND. Rows are always
        // limited to the given user, so user must not be null. queryMap must be a writable map,
        // because the parameters are put into the caller's own map.
        StringBuilder hql = new StringBuilder("FROM DocOrganizer doc WHERE 1 = 1");
        hql.append(" AND doc.docOrganizerPerson.userId = :readPerson");
        queryMap.put("readPerson", user.getUserId());

        // Each filter is added only when its value is non-null. Text values are wrapped for a
        // contains match: issueNo "12" becomes "%12%", and an empty string becomes "%%", which
        // keeps every non-null value.
        if (docOrganizerDto != null && docOrganizerDto.getDocReceiveDto() != null) {
            if (docOrganizerDto.getDocReceiveDto().getReceiveTimeStart() != null) {
                hql.append(" and doc.docReceive.receiveTime >= :receiveTimeStart");
                queryMap.put("receiveTimeStart", docOrganizerDto.getDocReceiveDto().getReceiveTimeStart());
            }
            if (docOrganizerDto.getDocReceiveDto().getReceiveTimeEnd() != null) {
                hql.append(" and doc.docReceive.receiveTime <= :receiveTimeEnd");
                queryMap.put("receiveTimeEnd", docOrganizerDto.getDocReceiveDto().getReceiveTimeEnd());
            }

            if (docOrganizerDto.getDocReceiveDto().getDocReceive() != null) {
                if (docOrganizerDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null) {
                    hql.append(" and doc.docReceive.issueDepartment like :issueDepartment");
                    queryMap.put("issueDepartment", "%" + docOrganizerDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
                }
                if (docOrganizerDto.getDocReceiveDto().getDocReceive().getIssueNo() != null) {
                    hql.append(" and doc.docReceive.issueNo like :issueNo");
                    queryMap.put("issueNo", "%" + docOrganizerDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
                }
                if (docOrganizerDto.getDocReceiveDto().getDocReceive().getDocName() != null) {
                    hql.append(" and doc.docReceive.docName like :docName");
                    queryMap.put("docName", "%" + docOrganizerDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
                }
                // Document type is filtered by exact id, and a blank id is skipped just like a
                // null one.
                if (docOrganizerDto.getDocReceiveDto().getDocReceive().getDocType() != null && docOrganizerDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null
                        && !"".equals(docOrganizerDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())) {
                    hql.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
                    queryMap.put("docTypeId", docOrganizerDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
                }
            }
        }
        // Ascending status puts entries still at 1 ahead of finished ones at 2, with the newest
        // docIndex first within each group.
        hql.append(" ORDER BY doc.docOrganizerStatus asc,doc.docReceive.docIndex desc");
        return findList(String.valueOf(hql), queryMap, model);
    }

    /**
     * 保存办理意见，全部办理完成时修改收文状态
     *
     * @param docOrganizer 收文办理对象
     */
    @Override
    public String updateDocOrganizer(DocOrganizer docOrganizer) {

        // 获得办理对象
        DocOrganizer docOrg = this.get(docOrganizer.getDocOrganizerId());

        // An entry that already has a non-empty suggestion is left untouched, and an empty string
        // is returned instead of the success message, so a second submit does not overwrite the
        // first.
        if (docOrg.getDocOrganizerSuggest() != null && !"".equals(docOrg.getDocOrganizerSuggest())) {
            return "";
        }

        docOrg.setDocOrganizerSuggest(docOrganizer.getDocOrganizerSuggest());
        docOrg.setDocOrganizerStatus(2);
        docOrg.setDocOrganizerTime(new Date());
        this.update(docOrg);

        // This entry was set to status 2 above before all entries of the same document are
        // checked. Only if none remains at 1 does the document itself move to status 5; with three
        // entries, for example, only the third save changes it.
        Map queryParameters = new HashMap();
        StringBuilder hql = new StringBuilder("FROM DocOrganizer dr WHERE dr.docReceive.docId = :docId");
        queryParameters.put("docId", docOrg.getDocReceive().getDocId());

        List<DocOrganizer> list = this.findList(String.valueOf(hql), queryParameters);

        boolean flag = true;
        for (DocOrganizer o : list) {
            if (o.getDocOrganizerStatus() == 1) {
                flag = false;
                break;
            }
        }

        if (flag) {
            // 获得收文对象
            DocReceive docReceive = docReceiveService.get(docOrg.getDocReceive().getDocId());
            docReceive.setStatus(5);
            docReceiveService.update(docReceive);
        }

        return "保存批示意见成功！";
    }

    public DocReceiveService getDocReceiveService() {
        return docReceiveService;
    }

    public void setDocReceiveService(DocReceiveService docReceiveService) {
        this.docReceiveService = docReceiveService;
    }

    /**
     * Runs the given HQL without paging or sorting.
     */
    @Override
    public List<DocOrganizer> listOnly(String hql, Map<String, Object> parameters) {
        return findList(hql, parameters);
    }

    @Override
    public List<DocOrganizer> getAllDocOrganizerList(String docId, Map<String, Object> queryMap) {
        // Returns the entries of one document that are still below status 2, in their assigned
        // index order. docId is written into the caller's queryMap.
        StringBuilder hql = new StringBuilder("FROM DocOrganizer doc WHERE doc.docOrganizerStatus <2");
        hql.append(" AND doc.docReceive.docId = :docId");
        queryMap.put("docId", docId);

        hql.append(" ORDER BY doc.docOrganizerIndex asc");

        return listOnly(hql.toString(), queryMap);
    }
}
