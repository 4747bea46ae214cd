/*
 * Queries and maintains received-document records through the generic service base. Insert, update
 * and delete pass the entity straight to save, update and delete. Each list method builds HQL text
 * and a named-parameter map, then hands both, with the paging model, to findList. Every list query
 * starts from "where 1=1" so each optional filter can be appended as " and ...". The title filter
 * and the receive-time range are added only when the sample document is non-null, so a null sample
 * also drops the dates. The lists differ by a fixed status value, by the user's reader rows, or by
 * the ids the workflow engine reports as the user's active work.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.common.OaConstant;
import com.dalvelia.oa.service.OaReceiveDocumentService;
import com.dalvelia.oa.vo.OaReceiveDocument;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;
import com.thgk.workflow.suite.common.StringUtil;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaReceiveDocumentServiceImpl extends GenericServiceTemplate<OaReceiveDocument,String> implements OaReceiveDocumentService {

	@Override
	public void insertObj(OaReceiveDocument oaReceiveDocument){
		this.save(oaReceiveDocument);
	}
	
	
	@Override
	public void updateObj(OaReceiveDocument oaReceiveDocument){
		this.update(oaReceiveDocument);
	}
	
	@Override
	public void deleteObj(OaReceiveDocument oaReceiveDocument){
		this.delete(oaReceiveDocument);
	}

	/**
	 * Returns received documents the user has in progress in the receive-document workflow,
	 * narrowed by the optional title and receive-time filters; user must be non-null because its
	 * id is read without a check.
	 */
	@Override
	public List<OaReceiveDocument> findMyActiveWork(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument, Date timeStart,Date timeEnd,User user) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("from OaReceiveDocument ord where 1=1");
		if(oaReceiveDocument != null){
			if(oaReceiveDocument.getFileTitle() != null && !"".equals(oaReceiveDocument.getFileTitle())){
				hql.append(" and ord.fileTitle like :title");
				// Wraps the title in wildcards for a contains match, e.g. title "budget" becomes
				// "%budget%".
				params.put("title", "%"+oaReceiveDocument.getFileTitle()+"%");
			}
			// The range is inclusive at both ends: receiveTime >= timeStart and receiveTime <=
			// timeEnd.
			if(timeStart != null && !"".equals(timeStart)){
				hql.append(" and ord.receiveTime >= :createTimeStart");
				params.put("createTimeStart", timeStart);
			}
			if(timeEnd != null && !"".equals(timeEnd)){
				hql.append(" and ord.receiveTime <= :createTimeEnd");
				params.put("createTimeEnd", timeEnd);
			}
		}
		// Asks the workflow definition registered under the receive-document key for the business
		// ids this user has active; these ids are then matched against receiveDocumentId.
		List activeWorkIds = WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefiniton(OaConstant.WF_KEY_RECEIVEDOC).findMyActiveBusiness(
				user.getUserId());
		if(!activeWorkIds.isEmpty()){
			hql.append(" and ord.receiveDocumentId in (");
			// The ids are written into the HQL text through StringUtil.list2string with a quote
			// character, rather than bound as a named parameter.
			hql.append(StringUtil.list2string(activeWorkIds, true, "'"));
			hql.append(" )");
		}else{
			// With no active work this condition matches only rows lacking an id, so the query
			// does not fall back to listing every document.
			hql.append(" and ord.receiveDocumentId is null");
		}
		return findList(hql.toString(), params, pageSortModel);
	}
	/**
	 * Lists documents in status FINISHED, with the same optional title and time filters.
	 */
	@Override
	public List<OaReceiveDocument> queryDraftSendList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument, Date timeStart, Date timeEnd) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("from OaReceiveDocument ord where 1=1 and ord.status = 'FINISHED'");
		if(oaReceiveDocument != null){
			if(oaReceiveDocument.getFileTitle() != null && !"".equals(oaReceiveDocument.getFileTitle())){
				hql.append(" and ord.fileTitle like :title");
				params.put("title", "%"+oaReceiveDocument.getFileTitle()+"%");
			}
			if(timeStart != null && !"".equals(timeStart)){
				hql.append(" and ord.receiveTime >= :createTimeStart");
				params.put("createTimeStart", timeStart);
			}
			if(timeEnd != null && !"".equals(timeEnd)){
				hql.append(" and ord.receiveTime <= :createTimeEnd");
				params.put("createTimeEnd", timeEnd);
			}
		}
		return findList(hql.toString(), params, pageSortModel);
	}
	
	/**
	 * Lists ISSUED documents that have an OaReceiveDocumentReader row for userId; the subquery
	 * does the per-user restriction, with userId bound as a named parameter.
	 */
	@Override
	public List<OaReceiveDocument> queryDraftReadList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument, Date timeStart, Date timeEnd,String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("from OaReceiveDocument ord where 1=1 and ord.status = 'ISSUED'");
		hql.append(" and ord.receiveDocumentId in (select ordr.receiveDocumentId from OaReceiveDocumentReader ordr where ordr.userId = :userId)");
		params.put("userId", userId);
		if(oaReceiveDocument != null){
			if(oaReceiveDocument.getFileTitle() != null && !"".equals(oaReceiveDocument.getFileTitle())){
				hql.append(" and ord.fileTitle like :title");
				params.put("title", "%"+oaReceiveDocument.getFileTitle()+"%");
			}
			if(timeStart != null && !"".equals(timeStart)){
				hql.append(" and ord.receiveTime >= :createTimeStart");
				params.put("createTimeStart", timeStart);
			}
			if(timeEnd != null && !"".equals(timeEnd)){
				hql.append(" and ord.receiveTime <= :createTimeEnd");
				params.put("createTimeEnd", timeEnd);
			}
		}
		return findList(hql.toString(), params, pageSortModel);
	}
	
	/**
	 * Lists documents in status BACKUP, filtered like the other lists.
	 */
	@Override
	public List<OaReceiveDocument> queryBackupDocList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument, Date timeStart, Date timeEnd) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("from OaReceiveDocument ord where 1=1 and ord.status = 'BACKUP'");
		if(oaReceiveDocument != null){
			if(oaReceiveDocument.getFileTitle() != null && !"".equals(oaReceiveDocument.getFileTitle())){
				hql.append(" and ord.fileTitle like :title");
				params.put("title", "%"+oaReceiveDocument.getFileTitle()+"%");
			}
			if(timeStart != null && !"".equals(timeStart)){
				hql.append(" and ord.receiveTime >= :createTimeStart");
				params.put("createTimeStart", timeStart);
			}
			if(timeEnd != null && !"".equals(timeEnd)){
				hql.append(" and ord.receiveTime <= :createTimeEnd");
				params.put("createTimeEnd", timeEnd);
			}
		}
		return findList(hql.toString(), params, pageSortModel);
	}


	/**
	 * Runs caller-supplied HQL with its parameters, without paging.
	 */
	@Override
	public List<OaReceiveDocument> getList(String hql, Map<String, Object> param) {
		return findList(hql, param);
	}

	@Override
	public List<OaReceiveDocument> findByIds(PageSortModel pageSortModel, List<String> receiveDocumentIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", receiveDocumentIds);
		// An empty id list returns a new empty list without querying, which keeps an empty
		// collection out of the in-clause; otherwise results come back highest documentNo first.
		return receiveDocumentIds.isEmpty() ? new ArrayList<OaReceiveDocument>() : findList(
				"from OaReceiveDocument ord where ord.receiveDocumentId in (:ids) order by ord.documentNo desc", params, pageSortModel);
	}

}
