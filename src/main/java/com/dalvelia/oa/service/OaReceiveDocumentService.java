/*
 * Declares the received-document service, with the same shape as the issued-document service. It
 * has insert, update and delete of one record, and four paged list queries filtered by an example
 * object and a creation-time range. It also has a raw HQL query with named parameters and a paged
 * lookup by workflow business ids.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaReceiveDocument;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface OaReceiveDocumentService extends GenericBasicService<OaReceiveDocument, String>{

	void insertObj(OaReceiveDocument oaReceiveDocument);
	
	void updateObj(OaReceiveDocument oaReceiveDocument);
	
	void deleteObj(OaReceiveDocument oaReceiveDocument);
	
	public List<OaReceiveDocument> findMyActiveWork(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument,Date createTimeStart,Date createTimeEnd, User loginUser);

	public List<OaReceiveDocument> queryDraftSendList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument,Date createTimeStart,Date createTimeEnd);
	
	public List<OaReceiveDocument> queryDraftReadList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument,Date createTimeStart,Date createTimeEnd,String userInfoId);
	
	public List<OaReceiveDocument> queryBackupDocList(PageSortModel pageSortModel,
			OaReceiveDocument oaReceiveDocument,Date createTimeStart,Date createTimeEnd);
	/**
	 * Runs the caller's HQL as given, so each key in the map must match a named placeholder in the
	 * query text.
	 */
	public List<OaReceiveDocument> getList(String hql, Map<String,Object> params);

	/** 按工作流业务编号（receiveDocumentId）查询，按收文编号倒序；没有编号时为空。 */
	public List<OaReceiveDocument> findByIds(PageSortModel pageSortModel, List<String> receiveDocumentIds);
}
