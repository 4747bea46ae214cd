/*
 * Lists, counts and records instructions (DocRead) on received documents, and moves the related
 * DocReceive through its statuses. Each recording method loads the DocRead by id, refuses it when
 * a suggestion is already stored, and saves the new suggestion with status 2 and a timestamp.
 * Depending on the method and a type string, it then checks whether other reads of the same
 * document are still at status 1, sets a DocReceive status of 3, 4 or 5, and creates follow-up
 * DocGeneralOffice or DocOrganizer records for given users. Both service fields are set through
 * setters and are needed before any recording method runs.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocReadDto;
import com.dalvelia.oa.receive.service.DocGeneralOfficeService;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.oa.receive.vo.DocOrganizer;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brief description 收文管理 - 实体：收文批示 - Service接口实现
 * <p/>
 */
public class DocReadServiceImpl extends GenericServiceTemplate<DocRead, String> implements DocReadService {
    /**
     * Loads and saves the DocReceive records whose status the recording methods change.
     */
    private DocReceiveService docReceiveService;

    /**
     * Saves the DocGeneralOffice records created for the users passed to updateRead and
     * insertRead.
     */
    private DocGeneralOfficeService docGeneralOfficeService;

    /**
     * 收文批示列表页面
     *
     * @param model      分页排序对象
     * @param docReadDto 查询条件对象
     * @param queryMap   查询参数对象
     * @param user       当前批示人
     * @return 收文批示对象集合
     */
    @Override
    public List<DocRead> getDocReadPageList(PageSortModel model, DocReadDto docReadDto,
                                            Map<String, Object> queryMap, User user) {
        // Follows the same scheme as the organizer list. Results are always restricted to the
        // given user's reads, filters are added only for non-null values, contains matches are
        // wrapped in "%", and parameters go into the caller's queryMap.
        StringBuilder hql = new StringBuilder("FROM DocRead doc WHERE 1 = 1");
        hql.append(" AND doc.readPerson.userId = :readPerson");
        queryMap.put("readPerson", user.getUserId());

        if (docReadDto != null && docReadDto.getDocReceiveDto() != null) {
            // Unlike the other filters, the time range compares the read's own receiveTime, not
            // the receiveTime of its DocReceive.
            if (docReadDto.getDocReceiveDto().getReceiveTimeStart() != null) {
                hql.append(" and doc.receiveTime >= :receiveTimeStart");
                queryMap.put("receiveTimeStart", docReadDto.getDocReceiveDto().getReceiveTimeStart());
            }
            if (docReadDto.getDocReceiveDto().getReceiveTimeEnd() != null) {
                hql.append(" and doc.receiveTime <= :receiveTimeEnd");
                queryMap.put("receiveTimeEnd", docReadDto.getDocReceiveDto().getReceiveTimeEnd());
            }
            if (docReadDto.getDocReceiveDto().getDocReceive() != null) {
                if (docReadDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null) {
                    hql.append(" and doc.docReceive.issueDepartment like :issueDepartment");
                    queryMap.put("issueDepartment", "%" + docReadDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
                }
                if (docReadDto.getDocReceiveDto().getDocReceive().getIssueNo() != null) {
                    hql.append(" and doc.docReceive.issueNo like :issueNo");
                    queryMap.put("issueNo", "%" + docReadDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
                }
                if (docReadDto.getDocReceiveDto().getDocReceive().getDocName() != null) {
                    hql.append(" and doc.docReceive.docName like :docName");
                    queryMap.put("docName", "%" + docReadDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
                }
                if (docReadDto.getDocReceiveDto().getDocReceive().getDocType() != null && docReadDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null
                        && !"".equals(docReadDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())) {
                    hql.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
                    queryMap.put("docTypeId", docReadDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
                }
            }
        }
        // Reads still at status 1 sort before finished ones, with the newest docIndex first.
        hql.append(" ORDER BY doc.readStatus asc,doc.docReceive.docIndex desc");
        return findList(String.valueOf(hql), queryMap, model);
    }

    /**
     * Counts the user's reads with the given status by loading the rows and counting in memory. A
     * read of type 1 always counts. A read of any other type counts only when its document has no
     * type-1 read still at status 1. Example: a document has a type-1 read at status 1 for another
     * user and a type-2 read at status 1 for this user; asking for status 1 gives 0, and once the
     * type-1 read reaches 2 it gives 1.
     */
    @Override
    public Long getDocReadNum(Integer status, User user) {

        Map queryMap = new HashMap();

        StringBuilder hql = new StringBuilder("FROM DocRead doc WHERE 1 = 1");
        hql.append(" AND doc.readPerson.userId = :readPerson");
        queryMap.put("readPerson", user.getUserId());

        hql.append(" and doc.readStatus = :readStatus ");
        queryMap.put("readStatus", status);

        Long num = 0l;

        List<DocRead> docReadList = this.findList(String.valueOf(hql), queryMap);

        for (DocRead dr : docReadList) {

            if (dr.getReadType() == 1) {
                num = num + 1;
            } else {
                DocReceive docReceive = dr.getDocReceive();
                // The document's reads are copied into a list before the scan. This list includes
                // the user's own read, which cannot block the count because in this branch it is
                // not of type 1.
                List<DocRead> drList = new ArrayList<>(docReceive.getDocReads());

                boolean flag = true;

                // 同一收文中还有类型1未批示的阅件时不计数
                for (DocRead doc : drList) {
                    int readType = doc.getReadType();
                    int readStatus = doc.getReadStatus();

                    if (readType == 1 && readStatus == 1) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    num = num+1;
                }
            }
        }

        return num;
    }

    /**
     * 保存批示意见，全部批示完成时修改收文状态
     *
     * @param docRead 收文批示对象
     */
    @Override
    public String updateReadCD(DocRead docRead) {

        // 获得批示对象
        DocRead docReadAp = this.get(docRead.getDocReadId());

        // An existing non-empty suggestion makes the call return an empty string with nothing
        // changed.
        if (docReadAp.getReadSuggest() != null && !"".equals(docReadAp.getReadSuggest())) {
            return "";
        }

        docReadAp.setReadSuggest(docRead.getReadSuggest());
        docReadAp.setReadStatus(2);
        docReadAp.setReadTime(new Date());
        this.update(docReadAp);

        // After this read is saved at status 2, every read of the same document is checked. The
        // DocReceive moves to status 3 only when none is left at 1, so with two reads only the
        // second save changes it.
        Map queryParameters = new HashMap();
        StringBuilder hql = new StringBuilder("FROM DocRead dr WHERE dr.docReceive.docId = :docId");
        queryParameters.put("docId", docReadAp.getDocReceive().getDocId());

        List<DocRead> list = this.findList(String.valueOf(hql), queryParameters);

        boolean flag = true;
        for (DocRead o : list) {
            if (o.getReadStatus() == 1) {
                flag = false;
                break;
            }
        }

        if (flag) {
            // 获得收文对象
            DocReceive docReceive = docReceiveService.get(docReadAp.getDocReceive().getDocId());
            docReceive.setStatus(3);
            docReceiveService.update(docReceive);
        }

        return "保存批示意见成功！";
    }

    /**
     * Records a suggestion and hands the document on to a list of users as DocGeneralOffice
     * entries. Unlike updateReadCD, a read no longer at status 1 is rejected with a message.
     */
    @Override
    public String updateRead(DocRead docRead, List<String> userIdList) {
        // 获得批示对象
        DocRead docReadAp = this.get(docRead.getDocReadId());

        //已有批示意见则直接返回
        if (docReadAp.getReadSuggest() != null && !"".equals(docReadAp.getReadSuggest())) {
            return "";
        }

        String result = "";

        if (docReadAp.getReadStatus() == 1) {
            docReadAp.setReadSuggest(docRead.getReadSuggest());
            docReadAp.setReadStatus(2);
            docReadAp.setReadTime(new Date());
            this.update(docReadAp);

            Map queryParameters = new HashMap();
            StringBuilder hql = new StringBuilder("FROM DocRead dr WHERE dr.docReceive.docId = :docId");
            queryParameters.put("docId", docReadAp.getDocReceive().getDocId());

            List<DocRead> list = this.findList(String.valueOf(hql), queryParameters);

            boolean flag = true;
            //判断该文的阅件是否全部批示完成
            for (DocRead o : list) {
                if (o.getReadStatus() == 1) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                // 获得收文对象
                DocReceive docReceive = this.get(docReadAp.getDocReceive().getDocId(), DocReceive.class);
                docReceive.setStatus(3);
                docReceiveService.update(docReceive);

            }

            // Entries are created for every listed user whether or not the document changed
            // status. The index is the 1-based position in userIdList, so ["a","b"] gives indexes
            // 1 and 2, and an empty list creates none. Each id must resolve to a UserInfo, whose
            // linked User becomes the entry's person.
            for (int i = 0; i < userIdList.size(); i++) {

                String userId = userIdList.get(i);

                //人的信息
                UserInfo user = this.get(userId, UserInfo.class);

                DocGeneralOffice docGeneralOffice = new DocGeneralOffice();
                docGeneralOffice.setDocReceive(docReadAp.getDocReceive());
                docGeneralOffice.setDocGeneralOfficePerson(user.getUser());
                docGeneralOffice.setDocGeneralOfficeIndex(i + 1);
                docGeneralOffice.setDocGeneralOfficeStatus(1);

                docGeneralOfficeService.save(docGeneralOffice);
            }


            result = "批示成功";


        } else {
            result = "此文件已批示,不可再次批示";
        }

        return result;
    }

    /**
     * Works like updateRead, but typeString picks what follows the saved suggestion, and it must
     * not be null. "jieshu" sets the document to status 5; "3" runs the same completion check and
     * DocGeneralOffice creation as updateRead; "4" creates DocOrganizer entries and sets status 4.
     * The three values exclude each other, so at most one branch runs. Any other value saves the
     * suggestion and returns an empty string.
     */
    @Override
    public String insertRead(DocRead docRead, List<String> userIdList, String typeString) {
        // 获得批示对象
        DocRead docReadAp = this.get(docRead.getDocReadId());

        //已有批示意见则直接返回
        if (docReadAp.getReadSuggest() != null && !"".equals(docReadAp.getReadSuggest())) {
            return "";
        }

        String result = "";

        if (docReadAp.getReadStatus() == 1) {
            docReadAp.setReadSuggest(docRead.getReadSuggest());
            docReadAp.setReadStatus(2);
            docReadAp.setReadTime(new Date());
            this.update(docReadAp);

            if (typeString.equals("jieshu")) {

                // 获得收文对象
                DocReceive docReceive = this.get(docReadAp.getDocReceive().getDocId(), DocReceive.class);
                docReceive.setStatus(5);
                docReceiveService.update(docReceive);

                result = "结束流程成功";
            }

            if (typeString.equals("3")) {

                Map queryParameters = new HashMap();
                StringBuilder hql = new StringBuilder("FROM DocRead dr WHERE dr.docReceive.docId = :docId");
                queryParameters.put("docId", docReadAp.getDocReceive().getDocId());

                List<DocRead> list = this.findList(String.valueOf(hql), queryParameters);

                boolean flag = true;
                //判断该文的阅件是否全部批示完成
                for (DocRead o : list) {
                    if (o.getReadStatus() == 1) {
                        flag = false;
                        break;
                    }
                }

                if (flag) {
                    // 获得收文对象
                    DocReceive docReceive = this.get(docReadAp.getDocReceive().getDocId(), DocReceive.class);
                    docReceive.setStatus(3);
                    docReceiveService.update(docReceive);

                }

                for (int i = 0; i < userIdList.size(); i++) {

                    String userId = userIdList.get(i);

                    //人的信息
                    UserInfo user = this.get(userId, UserInfo.class);

                    DocGeneralOffice docGeneralOffice = new DocGeneralOffice();
                    docGeneralOffice.setDocReceive(docReadAp.getDocReceive());
                    docGeneralOffice.setDocGeneralOfficePerson(user.getUser());
                    docGeneralOffice.setDocGeneralOfficeIndex(i + 1);
                    docGeneralOffice.setDocGeneralOfficeStatus(1);

                    docGeneralOfficeService.save(docGeneralOffice);
                }

                result = "批示成功";
            }

            if (typeString.equals("4")) {

                // DocOrganizer entries get 1-based indexes in list order and status 1, and are
                // saved directly through the persistence proxy. The document then moves to status
                // 4 even when userIdList is empty.
                for (int i = 0; i < userIdList.size(); i++) {

                    String userId = userIdList.get(i);

                    //人的信息
                    UserInfo user = this.get(userId, UserInfo.class);

                    DocOrganizer docOrganizer = new DocOrganizer();
                    docOrganizer.setDocReceive(docReadAp.getDocReceive());
                    docOrganizer.setDocOrganizerPerson(user.getUser());
                    docOrganizer.setDocOrganizerIndex(i + 1);
                    docOrganizer.setDocOrganizerStatus(1);

                    getPersistProxy().getOrmPersistence().save(docOrganizer);
                }

                // 获得收文对象
                DocReceive docReceive = docReceiveService.get(docReadAp.getDocReceive().getDocId());
                docReceive.setStatus(4);
                docReceiveService.update(docReceive);

                result = "保存批示意见成功！";
            }

        } else {
            result = "此文件已批示,不可再次批示";
        }

        return result;
    }

    /**
     * A variant without a user list. "1" sets the document to status 4 straight away. "2" saves
     * the suggestion and returns the success message, but changes the document only once every
     * read with this read's readType has left status 1. Any other value saves the suggestion and
     * returns an empty string.
     */
    @Override
    public String insertReadVersionTwo(DocRead docRead, String typeString) {
        // 获得批示对象
        DocRead docReadAp = this.get(docRead.getDocReadId());

        if (docReadAp.getReadSuggest() != null && !"".equals(docReadAp.getReadSuggest())) {
            return "";
        }

        String result = "";

        if (docReadAp.getReadStatus() == 1) {
            docReadAp.setReadSuggest(docRead.getReadSuggest());
            docReadAp.setReadStatus(2);
            docReadAp.setReadTime(new Date());
            this.update(docReadAp);

            //1:结束流程  2:批示后按阅件类型判断流程
            if (typeString.equals("1")) {

                // 获得收文对象
                DocReceive docReceive = this.get(docReadAp.getDocReceive().getDocId(), DocReceive.class);
                docReceive.setStatus(4);
                docReceiveService.update(docReceive);

                result = "结束流程成功";
            }

            if (typeString.equals("2")) {

                Map queryParameters = new HashMap();
                // Only reads that share this read's type are checked, so reads of other types may
                // still be at status 1 when the document status changes.
                StringBuilder hql = new StringBuilder("FROM DocRead dr WHERE dr.docReceive.docId =:docId and dr.readType=:readType");
                queryParameters.put("docId", docReadAp.getDocReceive().getDocId());
                queryParameters.put("readType", docReadAp.getReadType());

                List<DocRead> list = this.findList(String.valueOf(hql), queryParameters);

                boolean flag = true;
                //判断同类型阅件是否全部批示完成
                for (DocRead o : list) {
                    if (o.getReadStatus() == 1) {
                        flag = false;
                        break;
                    }
                }

                if (flag) {
                    // 获得收文对象
                    DocReceive docReceive = this.get(docReadAp.getDocReceive().getDocId(), DocReceive.class);

                    // When a read that is not type 2 completes its group, the document goes to 3
                    // if it has any type-2 read, whatever that read's status, and to 4 otherwise.
                    // Completing the type-2 group goes straight to 4. Example: with type-1 reads A
                    // and B and a type-2 read C, saving B after A gives 3, and saving C last gives
                    // 4.
                    if (docReadAp.getReadType() != 2) {
                        boolean b = true;
                        List<DocRead> drList = new ArrayList<>(docReceive.getDocReads());
                        for (DocRead dr : drList) {
                            if (dr.getReadType() == 2) {
                                b = false;
                                docReceive.setStatus(3);
                                break;
                            }
                        }
                        if (b) {
                            docReceive.setStatus(4);
                        }
                    } else {
                        docReceive.setStatus(4);
                    }

                    docReceiveService.update(docReceive);

                }
                result = "批示成功";
            }

        } else {
            result = "此文件已批示,不可再次批示";
        }

        return result;
    }

    @Override
    public List<DocRead> getAllDocReadList(String docId, Map<String, Object> queryMap) {
        // Returns the document's reads still below status 2, in readIndex order, through listOnly
        // without paging. docId is put into the caller's queryMap.
        StringBuilder hql = new StringBuilder("FROM DocRead doc WHERE doc.readStatus <2");
        hql.append(" AND doc.docReceive.docId = :docId");
        queryMap.put("docId", docId);

        hql.append(" ORDER BY doc.readIndex asc");

        return listOnly(hql.toString(), queryMap);
    }

    public DocReceiveService getDocReceiveService() {
        return docReceiveService;
    }

    public void setDocReceiveService(DocReceiveService docReceiveService) {
        this.docReceiveService = docReceiveService;
    }

    /**
     * Runs the given HQL without paging or sorting; getAllDocReadList relies on it.
     */
    @Override
    public List<DocRead> listOnly(String hql, Map<String, Object> parameters) {
        return findList(hql, parameters);
    }

    public DocGeneralOfficeService getDocGeneralOfficeService() {
        return docGeneralOfficeService;
    }

    public void setDocGeneralOfficeService(DocGeneralOfficeService docGeneralOfficeService) {
        this.docGeneralOfficeService = docGeneralOfficeService;
    }

}
