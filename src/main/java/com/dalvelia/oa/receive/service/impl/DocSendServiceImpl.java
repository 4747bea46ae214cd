/*
 * Builds and runs queries for distributing received documents, and records which users each
 * document was sent to or assigned to handle. The list, count and backup methods assemble HQL text
 * with named parameters, putting a value into the caller's map each time an optional filter
 * applies, then pass both to a paging finder. saveSend and saveDispose create one row per user id
 * for a document and then advance the document's status. docReceiveService lists and updates
 * documents, and docDisposeService stores handling rows. Both services stay null until their
 * setters run, so getDocSendPageList, saveSend and saveDispose depend on those setters being
 * called first.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocSendDto;
import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocSendService;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocSend;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocSendServiceImpl extends GenericServiceTemplate<DocSend, String> implements DocSendService {
	

	
	// spring 注入
	private DocReceiveService docReceiveService;
	/**
	 * Stores each DocDispose row that saveDispose creates; it is set through setDocDisposeService.
	 */
	private DocDisposeService docDisposeService;
	
	/**
	 * Lists DocReceive records with disposeWay 0 and status at or above minStatus, ordered by status
	 * first and then newest docIndex. Filter values are written into the caller's queryParams map.
	 */
	@SuppressWarnings("unchecked")
	public List<DocReceive> getDocSendPageList(PageSortModel pageSortModel,
			DocSendDto docSendDto, Map<String, Object> queryParams,int minStatus) {
	
		StringBuilder sb = null;
		// The base text fixes disposeWay at 0, and "1 = 1" lets every optional filter below be
		// appended the same way, as " and ...".
		sb = new StringBuilder("FROM DocReceive doc WHERE 1 = 1 and doc.disposeWay=0");
		// Each filter is added only when its value is non-null, so a null dto or null nested dto
		// lists every disposeWay 0 record at or above minStatus.
		if(docSendDto != null && docSendDto.getDocReceiveDto() != null){
			if(docSendDto.getDocReceiveDto().getReceiveTimeStart() != null){
				sb.append(" and doc.receiveTime >= :receiveTimeStart");
				queryParams.put("receiveTimeStart", docSendDto.getDocReceiveDto().getReceiveTimeStart());
			}
			if(docSendDto.getDocReceiveDto().getReceiveTimeEnd() != null){
				sb.append(" and doc.receiveTime <= :receiveTimeEnd");
				queryParams.put("receiveTimeEnd", docSendDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if(docSendDto.getDocReceiveDto().getDocReceive() != null){
				if(docSendDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null){
					sb.append(" and doc.issueDepartment like :issueDepartment");
					// Text filters match anywhere in the field: a department of "abc" becomes the
					// pattern "%abc%".
					queryParams.put("issueDepartment", "%" + docSendDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
				}
				if(docSendDto.getDocReceiveDto().getDocReceive().getIssueNo() != null){
					sb.append(" and doc.issueNo like :issueNo");
					queryParams.put("issueNo", "%" + docSendDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
				}
				if(docSendDto.getDocReceiveDto().getDocReceive().getDocName() != null){
					sb.append(" and doc.docName like :docName");
					queryParams.put("docName", "%" + docSendDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
				}
				// A docTypeId that is null or empty adds no type filter.
				if(docSendDto.getDocReceiveDto().getDocReceive().getDocType() != null && docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null && !"".equals(docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())){
					sb.append(" and doc.docType.docTypeId = :docTypeId");
					queryParams.put("docTypeId", docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
		}
		//条件分类
		sb.append(" AND doc.status >="+minStatus);
		
		// minStatus is written into the text as a number just above, so it never enters
		// queryParams. Status sorts ascending, so lower statuses come first, and within one status
		// the highest docIndex comes first.
		sb.append("  ORDER BY doc.status,doc.docIndex desc");
		
		// The finished query and its filled parameter map go to docReceiveService together with
		// pageSortModel.
		return docReceiveService.getDocReceiveDocByHql(pageSortModel,sb.toString(), queryParams);
	}

	/**
	 * Counts disposeWay 0 records whose status equals flag exactly, whereas the list above takes
	 * every status at or above a minimum. The count uses the inherited count with a fresh
	 * parameter map.
	 */
	@Override
	public Long getDocSendNum(Integer flag,User user) {
		Long num=0L;
		Map<String,Object> map=new HashMap<String, Object>();
		StringBuilder sb = null;
		sb = new StringBuilder(
				"SELECT COUNT(doc.status) FROM DocReceive doc WHERE 1 = 1 and doc.disposeWay=0 and doc.status=:status");
		map.put("status", flag);
		num=count(sb.toString(),map);
		return num;
	}
	
	/**
	 * Records that one document was distributed to each listed user, skips users already on record
	 * for it, and returns a fixed success message. Only the document id is read from docSend. With
	 * an empty list no rows are saved, but the status change below still runs.
	 */
	public String saveSend(DocSend docSend, List<String> userIds) {
		DocReceive docReceive = this
				.get(docSend.getDocReceive().getDocId(), DocReceive.class);
		//保存分发人员信息
		for (String userId : userIds) {
			//检查该人员是否已经存在
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("docId", docSend.getDocReceive().getDocId());
			// The user id is placed in the query text with each single quote doubled so it stays
			// inside the quoted literal, while docId goes in as a named parameter. Any match means
			// the user already holds this document, and the loop moves on.
			List<DocSend> docSends = this
					.findList(
							"from DocSend d where 1=1 and d.inceptPerson='"+String.valueOf(userId).replace("'", "''")+"' and d.docReceive.docId=:docId",
									params);
			if(docSends.size() > 0)
				continue;
			
			DocSend ds = new DocSend();
			// One timestamp serves as both createTime and sendTime, so the two values match
			// exactly.
			Date sysdate = new Date();
			ds.setCreateTime(sysdate);
			ds.setDocReceive(get(docSend.getDocReceive().getDocId(), DocReceive.class));
			UserInfo userInfo = this.get(userId, UserInfo.class);
			// The recipient is the User reached through the UserInfo found by this id.
			ds.setInceptPerson(userInfo.getUser());
			
			ds.setSendTime(sysdate);
			this.save(ds);
			
		}
		// 状态为7或8时不修改
		if (docReceive.getStatus() != 7 && docReceive.getStatus() != 8) {
			// Only a document at status 4 moves to 5 and is saved through docReceiveService.
			// Statuses 7 and 8 are excluded by the outer test, and any other status, such as 5 or
			// 6, is left unchanged with no update.
			if (docReceive.getStatus() == 4) {
				docReceive.setStatus(5);
				this.docReceiveService.update(docReceive);
			}
		}
		return "公文分发成功！";
	}
	
	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

	/**
	 * Lists DocBackup records of the given organ with status at least 4, newest docIndex first. A
	 * docLevel of "0" keeps levels 1, 5 and 6, "1" keeps levels 2, 3 and 4, and any other text
	 * applies no level filter. Both docLevel and organ are dereferenced directly, so neither may
	 * be null.
	 */
	@SuppressWarnings("unchecked")
	public List<DocReceive> getDocBackupList(PageSortModel pageSortModel,
			DocSendDto docSendDto, Map<String, Object> queryParams,String docLevel,Organ organ) {
	
		StringBuilder sb = null;
		sb = new StringBuilder("FROM DocBackup doc WHERE 1 = 1 and doc.organId.organId = :organId");
		queryParams.put("organId", organ.getOrganId());
		if(docLevel.equals("0")){
			sb.append(" and (doc.docLevel = 1 OR doc.docLevel = 5 OR doc.docLevel = 6)");
		}
		if(docLevel.equals("1")){
			sb.append(" and (doc.docLevel = 2 OR doc.docLevel = 3 OR doc.docLevel = 4)");
		}
		if(docSendDto != null && docSendDto.getDocReceiveDto() != null){
			if(docSendDto.getDocReceiveDto().getReceiveTimeStart() != null){
				sb.append(" and doc.receiveTime >= :receiveTimeStart");
				queryParams.put("receiveTimeStart", docSendDto.getDocReceiveDto().getReceiveTimeStart());
			}
			
			if(docSendDto.getDocReceiveDto().getReceiveTimeEnd() != null){
				sb.append(" and doc.receiveTime <= :receiveTimeEnd");
				queryParams.put("receiveTimeEnd", docSendDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if(docSendDto.getDocReceiveDto().getDocReceive() != null){
				if(docSendDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null){
					sb.append(" and doc.issueDepartment like :issueDepartment");
					queryParams.put("issueDepartment", "%" + docSendDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
				}
				if(docSendDto.getDocReceiveDto().getDocReceive().getIssueNo() != null){
					sb.append(" and doc.issueNo like :issueNo");
					queryParams.put("issueNo", "%" + docSendDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
				}
				if(docSendDto.getDocReceiveDto().getDocReceive().getDocName() != null){
					sb.append(" and doc.docName like :docName");
					queryParams.put("docName", "%" + docSendDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
				}
				if(docSendDto.getDocReceiveDto().getDocReceive().getDocType() != null && docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null && !"".equals(docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())){
					sb.append(" and doc.docType.docTypeId = :docTypeId");
					queryParams.put("docTypeId", docSendDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
		}
		//条件分类
		sb.append(" AND doc.status >= 4");
		sb.append(" ORDER BY doc.docIndex desc");
		
		// This query runs directly on the ORM persistence with pageSortModel, not through
		// docReceiveService.
		return getPersistProxy().getOrmPersistence().findList(sb.toString(), queryParams, pageSortModel);
	}

	/**
	 * Assigns the document to each listed user for handling, in list order, and returns a fixed
	 * success message. Nothing here checks for users already assigned, so a second call adds a
	 * second set of rows.
	 */
	public String saveDispose(DocDispose docDispose, List<String> userIds) {
		DocReceive docReceive = this
				.get(docDispose.getDocReceive().getDocId(), DocReceive.class);
			for (int i = 0; i < userIds.size(); i++) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// today stays null if the parse fails, and that null is then stored as
				// receiveTime.
				Date today = null;
				try {
					// 去掉时间部分，只保留当天日期
					today = sdf.parse(sdf.format(new Date()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				String str = userIds.get(i);
				
				DocDispose dispose = new DocDispose();
				dispose.setReceiveTime(today);
				dispose.setDocReceive(docReceive);
				
				UserInfo userInfo = this.get(str, UserInfo.class);
				dispose.setDisposePerson(userInfo.getUser());
	
				// disposeIndex records the user's place in the list, counting from 1, so the third
				// id gets 3.
				dispose.setDisposeIndex(i + 1);
				dispose.setDisposeStatus(1);
				this.docDisposeService.save(dispose);
			}
		// 状态为7或8时不修改
		if (docReceive.getStatus() != 7 && docReceive.getStatus() != 8) {
			// Status 4 or 6 ends up as 6 and is saved, so a 6 is rewritten with the same value.
			// Other statuses, including the 5 that saveSend sets, stay unchanged.
			if (docReceive.getStatus() == 4 || docReceive.getStatus() == 6) {
				docReceive.setStatus(6);
				this.docReceiveService.update(docReceive);
			}
		}
		return "公文办理分发成功！";
	}
	
	public DocDisposeService getDocDisposeService() {
		return docDisposeService;
	}

	public void setDocDisposeService(DocDisposeService docDisposeService) {
		this.docDisposeService = docDisposeService;
	}


}
