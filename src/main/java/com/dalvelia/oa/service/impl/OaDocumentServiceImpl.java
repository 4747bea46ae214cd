/*
 * Runs the issued-document queries: each list method builds HQL with named parameters, adds
 * optional title and creation-time filters from the example document, and passes the query and the
 * PageSortModel to the inherited paged findList. Reader data is joined by matching
 * OaDocumentReader.documentHistoryId to the document's documentId and is read through the injected
 * OaDocumentReaderService or the ORM layer directly. findMyActiveWork is the only method that
 * consults the workflow engine; it narrows documents to the business ids that the engine reports
 * as active for the user.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.common.OaConstant;
import com.dalvelia.oa.service.OaDocumentReaderService;
import com.dalvelia.oa.service.OaDocumentService;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentReader;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;
import com.thgk.workflow.suite.common.StringUtil;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaDocumentServiceImpl  extends
GenericServiceTemplate<OaDocument, String> implements
		OaDocumentService {
	
	/**
	 * Set through setOaDocumentReaderService; queryDocumentReaderByOaDocument and
	 * queryDocumentStatusByOaDocument call it, so it must be set before they run.
	 */
	private OaDocumentReaderService oaDocumentReaderService;


    
    @Override
    public void insertObj(OaDocument oaDocument) {
    	this.save(oaDocument);
    }

    @Override
    public void updateObj(OaDocument oaDocument) {
    	this.update(oaDocument);
    }

    @Override
    public void deleteObj(OaDocument oaDocument) {
    	this.delete(oaDocument);
    }

    /**
     * Title and time filters apply only when oaDocument is non-null; the end bound is compared
     * with <= at its exact instant, without the extra day the other lists add, and no order by is
     * appended.
     */
    @Override
	public List<OaDocument> findMyActiveWork(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd, User loginUser) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		StringBuilder hql = new StringBuilder("from OaDocument od where 1=1");
		if(oaDocument != null){
			// The title is wrapped in % on both sides, so "plan" matches "Annual plan draft".
			if(oaDocument.getTitle() != null && !"".equals(oaDocument.getTitle())){
				hql.append(" and od.title like :title");
				params.put("title", "%"+oaDocument.getTitle()+"%");
			}
			if(createTimeStart != null && !"".equals(createTimeStart)){
				hql.append(" and od.createTime >= :createTimeStart");
				params.put("createTimeStart", createTimeStart);
			}
			if(createTimeEnd != null && !"".equals(createTimeEnd)){
				hql.append(" and od.createTime <= :createTimeEnd");
				params.put("createTimeEnd", createTimeEnd);
			}
		}
		// Asks the workflow definition registered under OaConstant.WF_KEY_ISSUEDOC for the
		// business ids active for the login user, so loginUser must be non-null.
		List<String> activeWorkIds = WorkflowSuiteContext.getWfDefinitionService()
		.getWorkflowDefiniton(OaConstant.WF_KEY_ISSUEDOC).
		findMyActiveBusiness(loginUser.getUserId());
		// With no active ids, the query gets documentId is null instead of an in list, so the
		// result is limited to documents with no id instead of being left unfiltered.
		if(!activeWorkIds.isEmpty()){
			hql.append(" and od.documentId in ("+StringUtil.list2string(activeWorkIds,true,"'")+" )");	
		}else{
			hql.append(" and od.documentId is null");
		}
		return this.findList(hql.toString(), params,pageSortModel);
	}

    
    /**
     * Lists all documents with no user restriction, newest first; the filters apply only when
     * oaDocument is non-null.
     */
    @Override
	public List<OaDocument> queryDraftSendList(PageSortModel pageSortModel,
			OaDocument oaDocument, Date createTimeStart, Date createTimeEnd) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		StringBuilder hql = new StringBuilder("from OaDocument od where 1=1");
		if(oaDocument != null){
			if(oaDocument.getTitle() != null && !"".equals(oaDocument.getTitle())){
				hql.append(" and od.title like :title");
				params.put("title", "%"+oaDocument.getTitle()+"%");
			}
			if(createTimeStart != null && !"".equals(createTimeStart)){
				hql.append(" and od.createTime >= :createTimeStart");
				params.put("createTimeStart", createTimeStart);
			}
			// One day is 1*24*60*60*1000 = 86,400,000 ms, which fits in an int. Added to an end
			// date at midnight, it takes in the whole end day, and with < not the next midnight.
			if(createTimeEnd != null && !"".equals(createTimeEnd)){
				hql.append(" and od.createTime < :createTimeEnd");
				params.put("createTimeEnd", new Date(createTimeEnd.getTime()+ 1*24*60*60*1000));
			}
		}
		hql.append(" order by od.createTime desc");
		return this.findList(hql.toString(), params,pageSortModel);
	}
    
    
	/**
	 * Limits the list to documents the given user has a reader record for, through a subquery that
	 * matches documentHistoryId to documentId; the same optional title and whole-day time filters
	 * follow, newest first.
	 */
	@Override
	public List<OaDocument> queryDraftReadList(PageSortModel pageSortModel,
			OaDocument oaDocument, Date createTimeStart, Date createTimeEnd,String userInfoId) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		StringBuilder hql = new StringBuilder("from OaDocument od where 1=1 ");
		hql.append(" and od.documentId in (select odr.documentHistoryId from OaDocumentReader odr where odr.userInfoId = :userInfoId)");
		// String.valueOf turns a null userInfoId into the text "null", so the bound parameter is
		// never null.
		params.put("userInfoId", String.valueOf(userInfoId));
		if(oaDocument != null){
			if(oaDocument.getTitle() != null && !"".equals(oaDocument.getTitle())){
				hql.append(" and od.title like :title");
				params.put("title", "%"+oaDocument.getTitle()+"%");
			}
			if(createTimeStart != null && !"".equals(createTimeStart)){
				hql.append(" and od.createTime >= :createTimeStart");
				params.put("createTimeStart", createTimeStart);
			}
			// As in queryDraftSendList, an end at midnight of day D becomes < midnight of day D+1.
			if(createTimeEnd != null && !"".equals(createTimeEnd)){
				hql.append(" and od.createTime < :createTimeEnd");
				params.put("createTimeEnd", new Date(createTimeEnd.getTime()+ 1*24*60*60*1000));
			}
		}
		hql.append(" order by od.createTime desc");
		return this.findList(hql.toString(), params,pageSortModel);
	}
	
	/**
	 * Builds the same query as queryDraftSendList: all documents, optional title and whole-day
	 * time filters, newest first.
	 */
	@Override
	public List<OaDocument> queryBackupDocList(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		StringBuilder hql = new StringBuilder("from OaDocument od where 1=1 ");
		if(oaDocument != null){
			if(oaDocument.getTitle() != null && !"".equals(oaDocument.getTitle())){
				hql.append(" and od.title like :title");
				params.put("title", "%"+oaDocument.getTitle()+"%");
			}
			if(createTimeStart != null && !"".equals(createTimeStart)){
				hql.append(" and od.createTime >= :createTimeStart");
				params.put("createTimeStart", createTimeStart);
			}
			if(createTimeEnd != null && !"".equals(createTimeEnd)){
				hql.append(" and od.createTime < :createTimeEnd");
				params.put("createTimeEnd", new Date(createTimeEnd.getTime()+ 1*24*60*60*1000));
			}
		}
		hql.append(" order by od.createTime desc");
		return this.findList(hql.toString(), params,pageSortModel);
	}


	/**
	 * Loads the document's reader records through oaDocumentReaderService, then fetches one
	 * UserInfo by id per record, so the result follows the reader list's order and a user with two
	 * records appears twice.
	 */
	@Override
	public List<UserInfo> queryDocumentReaderByOaDocument(OaDocument oaDocument) {
		Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder("from OaDocumentReader odr where odr.documentHistoryId = :documentHistoryId");
        params.put("documentHistoryId", oaDocument.getDocumentId());
		List<OaDocumentReader> oaDocumentReaderList = oaDocumentReaderService.findList(hql.toString(), params);
		List<UserInfo> userInfoList = new ArrayList<UserInfo>();
		for(OaDocumentReader oaDocumentReader : oaDocumentReaderList){
			userInfoList.add(this.getPersistProxy().getOrmPersistence().get(oaDocumentReader.getUserInfoId(), UserInfo.class));
		}
		return userInfoList;
	}
	
	
	/**
	 * Expects one reader record for the document and user pair and returns its read status; find
	 * runs the HQL with both named parameters bound.
	 */
	@Override
	public String queryDocumentReaderStatus(OaDocument oaDocument,String userInfoId) {
		Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder("from OaDocumentReader odr where odr.documentHistoryId = :documentHistoryId and odr.userInfoId = :userInfoId");
        params.put("documentHistoryId", oaDocument.getDocumentId());
        params.put("userInfoId", userInfoId);
        return  ((OaDocumentReader)this.getPersistProxy().getOrmPersistence().find(hql.toString(), params)).getReadStatus();
	}


	/**
	 * Maps each reader's userInfoId to its read status; if one user has two records, the later one
	 * in the list overwrites the earlier, e.g. records (u1, A) then (u1, B) leave u1 mapped to B.
	 */
	@Override
	public Map<String, String> queryDocumentStatusByOaDocument(OaDocument oaDocument) {
		Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder("from OaDocumentReader odr where odr.documentHistoryId = :documentHistoryId");
        params.put("documentHistoryId", oaDocument.getDocumentId());
		List<OaDocumentReader> oaDocumentReaderList = oaDocumentReaderService.findList(hql.toString(), params);
		Map<String,String> statusMap = new HashMap<String,String>();
		for(OaDocumentReader oaDocumentReader :oaDocumentReaderList){
			statusMap.put(oaDocumentReader.getUserInfoId(), oaDocumentReader.getReadStatus());
		}
		return statusMap;
	}


	/**
	 * documentIds must be non-null; an empty list returns a new empty list without querying,
	 * otherwise the ids are bound as a collection to in (:ids), newest first.
	 */
	@Override
	public List<OaDocument> findByIds(PageSortModel pageSortModel, List<String> documentIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", documentIds);
		return documentIds.isEmpty() ? new ArrayList<OaDocument>()
				: findList("from OaDocument od where od.documentId in (:ids) order by od.createTime desc", params, pageSortModel);
	}

	public OaDocumentReaderService getOaDocumentReaderService() {
		return oaDocumentReaderService;
	}


	/**
	 * Injects the reader service used by the reader queries above.
	 */
	public void setOaDocumentReaderService(
			OaDocumentReaderService oaDocumentReaderService) {
		this.oaDocumentReaderService = oaDocumentReaderService;
	}

}
