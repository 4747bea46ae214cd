package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Service for drafted documents and their read records. The list queries take a PageSortModel for
 * paging. Title filters are substring matches, and the date range applies to createTime.
 * queryDocumentStatusByOaDocument returns a map from userInfoId to read status.
 */
public interface OaDocumentService extends GenericBasicService<OaDocument, String>{

	void insertObj(OaDocument oaDocument);
	
	void updateObj(OaDocument oaDocument);
	
	void deleteObj(OaDocument oaDocument);
	
	/**
	 * 查询拟文的工作 分页列表
	 * @param pageSortModel
	 * @param oaDocument
	 * @param createTimeStart
	 * @param createTimeEnd
	 * @return
	 */
	public List<OaDocument> findMyActiveWork(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd, User loginUser);
	
	/**
	 * 查询 草稿 分页列表
	 * @param pageSortModel
	 * @param oaDocument
	 * @param createTimeStart
	 * @param createTimeEnd
	 * @return
	 */
	public List<OaDocument> queryDraftSendList(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd);
	
	/**
	 * 查询拟文已读情况 分页列表
	 * @param pageSortModel
	 * @param oaDocument
	 * @param createTimeStart
	 * @param createTimeEnd
	 * @return
	 */
	public List<OaDocument> queryDraftReadList(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd,String userInfoId);
	
	/**
	 * 查询备案 分页列表
	 * @param pageSortModel
	 * @param oaDocument
	 * @param createTimeStart
	 * @param createTimeEnd
	 * @return
	 */
	public List<OaDocument> queryBackupDocList(PageSortModel pageSortModel,
			OaDocument oaDocument,Date createTimeStart,Date createTimeEnd);
	
	/**
	 * 根据拟稿查询阅读者
	 * 
	 * @param oaDocument
	 * @return
	 */
	public List<UserInfo> queryDocumentReaderByOaDocument(OaDocument oaDocument);
	
	/**
	 * 根据 拟稿id和人员信息id  查询已读未读状态
	 * @param oaDocument
	 * @param userInfoId
	 * @return
	 */
	public String queryDocumentReaderStatus(OaDocument oaDocument,String userInfoId);
	/**
	 * 根据 拟稿id 已读未读记录信息
	 * 
	 */
	public Map<String,String> queryDocumentStatusByOaDocument(OaDocument oaDocument);

	/** 按工作流业务编号（documentId）查询，新的在前；没有编号时为空。 */
	public List<OaDocument> findByIds(PageSortModel pageSortModel, List<String> documentIds);
	
}
