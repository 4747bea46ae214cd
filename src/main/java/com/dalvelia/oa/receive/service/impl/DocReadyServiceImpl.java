/*
 * Handles a user's pending-instruction records for received documents: it lists and counts them,
 * and records an instruction on one. The list and count queries build HQL by appending a clause
 * together with its named parameter, and both are limited to the current user's records. Each
 * instruction method reloads the record by id and acts only while its status is 1. It stores the
 * idea, the time and status 2, then, according to the operation code, creates per-user
 * circulation, general-office or organizer records and moves the received document to a new status
 * through the injected receive service.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.receive.dto.DocReadyDto;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocReadyService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.oa.receive.vo.DocOrganizer;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批示业务逻辑的实现类.
 */
public class DocReadyServiceImpl extends GenericServiceTemplate<DocReady, String>
		implements DocReadyService {

	// 传阅
	private DocReadService docReadService;

	// 收件

	private DocReceiveService docReceiveService;

	
	/* (non-Javadoc)
	 * @see com.dalvelia.oa.receive.service.DocReadyService#getDocReadyPageList(ec.common.PageSortModel, com.dalvelia.oa.receive.dto.DocReadyDto, java.util.Map, com.dalvelia.platform.permission.user.domain.User)
	 */
	
	@Override
	public List<DocReady> getDocReadyPageList(PageSortModel psm,
			DocReadyDto docReadyDto, Map<String, Object> paramsMap,
			User currentUser) {
		
		// 查询公文待办对象
		List<DocReady> returnPageList = null;
		// 查询语句
		StringBuilder hql = new StringBuilder("FROM DocReady doc WHERE 1 = 1");
		// 待办人
		hql.append(" AND doc.readyPerson.userId = :readyPerson");
		// The caller's paramsMap is filled in place, so it must be non-null. Each clause appended
		// below is paired with a put of the same parameter name, which keeps the HQL placeholders
		// and the map in step.
		paramsMap.put("readyPerson", currentUser.getUserId());
		
		//判断查询条件
		if (docReadyDto != null && docReadyDto.getDocReceiveDto() != null){
			// 接收时间区间
			if(docReadyDto.getDocReceiveDto().getReceiveTimeStart()!=null){
				// Both time bounds are inclusive and independent: with only a start given, every
				// record received from that time on matches.
				hql.append(" and doc.receiveTime >= :receiveTimeStart");
				paramsMap.put("receiveTimeStart", docReadyDto.getDocReceiveDto().getReceiveTimeStart());
			}
			if(docReadyDto.getDocReceiveDto().getReceiveTimeEnd()!=null){
				hql.append(" and doc.receiveTime <= :receiveTimeEnd");
				paramsMap.put("receiveTimeEnd", docReadyDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if(docReadyDto.getDocReceiveDto().getDocReceive()!=null){
				//发文部门
				if(docReadyDto.getDocReceiveDto().getDocReceive().getIssueDepartment()!=null){
					// Text filters are wrapped in % for a contains match, and only a null value
					// skips them; the document type filter below also skips an empty id.
					hql.append(" and doc.docReceive.issueDepartment like :issueDepartment");
					paramsMap.put("issueDepartment", "%"+docReadyDto.getDocReceiveDto().getDocReceive().getIssueDepartment()+"%");
				}
				//发文文号
				if(docReadyDto.getDocReceiveDto().getDocReceive().getIssueNo()!=null){
					hql.append(" and doc.docReceive.issueNo like :issueNo");
					paramsMap.put("issueNo", "%"+docReadyDto.getDocReceiveDto().getDocReceive().getIssueNo()+"%");
				}
				//标题
				if(docReadyDto.getDocReceiveDto().getDocReceive().getDocName()!=null){
					hql.append(" and doc.docReceive.docName like :docName");
					paramsMap.put("docName", "%"+docReadyDto.getDocReceiveDto().getDocReceive().getDocName()+"%");
				}
				// 公文类型
				if (docReadyDto.getDocReceiveDto().getDocReceive().getDocType()!= null
						&& docReadyDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId()!= null
						&& !"".equals(docReadyDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())) {
					hql.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
					paramsMap.put("docTypeId", docReadyDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
			
		}
		// 执行查询
		hql.append(" ORDER BY doc.readyStatus asc,doc.docReceive.docIndex desc");
		// Sorting readyStatus ascending lists status 1 (pending) before status 2 (processed), then
		// higher docIndex first within each group; psm carries paging to findList.
		returnPageList = this.findList(String.valueOf(hql), paramsMap, psm);
		return returnPageList;
	}
	
	
	/* (non-Javadoc)
	 * @see com.dalvelia.oa.receive.service.DocReadyService#getDocReadyNum(java.lang.Integer, com.dalvelia.platform.permission.user.domain.User)
	 */
	
	@Override
	public Long getDocReadyNum(Integer readyStatus, User currentUser) {
		// 待办数量
		Long returnNum = null;
		// 查询语句
		StringBuilder hql = new StringBuilder("SELECT COUNT(readyStatus) FROM DocReady doc WHERE 1 = 1");
		// 查询参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// 待办人
		hql.append(" AND doc.readyPerson.userId = :readyPerson");
		// This query builds its own map, so no caller state is touched; it counts the current
		// user's records that have exactly the given status.
		paramsMap.put("readyPerson", currentUser.getUserId());
		// 待办状态
		hql.append(" AND doc.readyStatus = :readyStatus");
		paramsMap.put("readyStatus", readyStatus);
		// 执行查询
		returnNum = this.count(hql.toString(), paramsMap);
		return returnNum;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvelia.oa.receive.service.DocReadyService#updateReady(com.dalvelia.oa.receive.vo.DocReady, java.util.List)
	 */
	
	@Override
	public String updateReady(DocReady docReady, List<String> userIds) {
		// The incoming docReady supplies only the id and the idea; the stored record is reloaded
		// so the status check uses persisted state rather than the caller's copy.
		DocReady readyResult = this.get(docReady.getDocReadyId());
		String message = "";
		if (readyResult == null) {
			message = "批示失败！该文件已经被删除。";
		} else if (readyResult.getReadyStatus() == 1) {
			// 设置批示意见
			readyResult.setReadyIdea(docReady.getReadyIdea());
			// 设置批示时间
			readyResult.setReadyTime(new Date());
			// 设置批示状体为已批示
			readyResult.setReadyStatus(2);
			// Once saved at status 2, any later call for this record falls into the final else
			// branch and returns the already-processed message.
			this.update(readyResult);

			// The document is loaded again by its id instead of using the reference held on the
			// ready record, then moved to status 2.
			DocReceive docReceive = this.get(readyResult.getDocReceive()
					.getDocId(), DocReceive.class);
			docReceive.setStatus(2);
			docReceiveService.update(docReceive);
			// One circulation record per selected user in list order: for ids [a, b] the records
			// get readIndex 1 and 2, both at read status 1. An empty list writes none, but the
			// document still moves to status 2.
			for (int i = 0; i < userIds.size(); i++) {
				String userId = userIds.get(i);
				DocRead docRead = new DocRead();
				docRead.setDocReceive(readyResult.getDocReceive());
				// The list holds UserInfo ids; the circulation record stores the User reached
				// through each UserInfo.
				UserInfo info = this.get(userId, UserInfo.class);
				docRead.setReadPerson(info.getUser());
				docRead.setReadIndex(i + 1);
				docRead.setReadStatus(1);
				//保存传阅信息
				docReadService.save(docRead);
			}
			message = "批示成功";
		} else {
			message = "此文件已批示,不可再次批示";
		}
		return message;
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.oa.receive.service.DocReadyService#insertReady(com.dalvelia.oa.receive.vo.DocReady, java.util.List, java.lang.String)
	 */
	
	@Override
	public String insertReady(DocReady docReady, List<String> userIds,
			String operate) {
		String tempMsg = "";
		DocReady readyResult = this.get(docReady.getDocReadyId());
		if (readyResult == null) {
			// 如果公文经办对象已经被删除，则给出批示失败的提示信息
			tempMsg = "批示失败！该文件已经被删除。";
		} else if (readyResult.getReadyStatus() == 1) {

			// 设置批示意见
			readyResult.setReadyIdea(docReady.getReadyIdea());
			// 设置批示时间
			readyResult.setReadyTime(new Date());
			// 设置批示状态
			readyResult.setReadyStatus(2);
			// 更新当前公文经办对象
			this.update(readyResult);

			// operate must be non-null because equals is called on it. The four checks are
			// separate ifs, but the codes differ so at most one matches; any other code leaves the
			// record at status 2 and returns an empty message.
			if (operate.equals("2")) {

				DocReceive docReceive = this.get(readyResult.getDocReceive()
						.getDocId(), DocReceive.class);
				docReceive.setStatus(2);
				docReceiveService.update(docReceive);
				// 如果选择了批示给领导播办领导传阅，则公文传阅表中保存相关的信息
				for (int i = 0; i < userIds.size(); i++) {
					String userInfoId = userIds.get(i);
					// 设置公文传阅表的公文对象
					DocRead docRead = new DocRead();
					docRead.setDocReceive(readyResult.getDocReceive());
					// 设置公文传阅表传阅人
					UserInfo info = this.get(userInfoId, UserInfo.class);
					docRead.setReadPerson(info.getUser());
					// 设置顺序
					docRead.setReadIndex(i + 1);
					// 设置传阅状态为未传阅
					docRead.setReadStatus(1);
					// readType 2 marks serial distribution according to the inline comment, and
					// readIndex carries the sequence.
					docRead.setReadType(2);// 第一版按顺序批示,为串行分发
					// 保存传阅信息
					docReadService.save(docRead);
				}
				tempMsg = "批示成功";
			}
			// The code "jieshu" ends the flow: the document goes to status 5 and userIds is not
			// read.
			if (operate.equals("jieshu")) {
				DocReceive docReceive = this.get(readyResult.getDocReceive()
						.getDocId(), DocReceive.class);
				docReceive.setStatus(5);
				docReceiveService.update(docReceive);

				tempMsg = "结束流程成功";

			}
			// General-office records get an id from UUIDGenerator before saving and are written
			// straight through the ORM persistence rather than through a service.
			if (operate.equals("3")) {
				for (int i = 0; i < userIds.size(); i++) {
					String userInfoId = userIds.get(i);
					// 设置公文拟办表的公文对象
					DocGeneralOffice docGeneralOffice = new DocGeneralOffice();
					docGeneralOffice.setDocReceive(readyResult.getDocReceive());
					// 设置公文经办表经办人
					UserInfo info = this.get(userInfoId, UserInfo.class);
					docGeneralOffice.setDocGeneralOfficePerson(info.getUser());
					docGeneralOffice.setDocGeneralOfficeId(UUIDGenerator
							.generateUUID32());
					
					// 设置顺序
					docGeneralOffice.setDocGeneralOfficeIndex(i + 1);
					// 设置经办状态
					docGeneralOffice.setDocGeneralOfficeStatus(1);// 待拟办
					// 保存经办信息
					this.getPersistProxy().getOrmPersistence().save(
							docGeneralOffice);
				}
				// Here the document is loaded through docReceiveService instead of this.get; this
				// branch sets status 3, while branch 4 sets status 4.
				DocReceive docReceive = docReceiveService.get(readyResult.getDocReceive()
						.getDocId());

				docReceive.setStatus(3);
				docReceiveService.update(docReceive);
				tempMsg = "保存批示意见成功！";
			}

			// Organizer records are built like the general-office ones, numbered from 1 in list
			// order, but no id is assigned here before the ORM save.
			if (operate.equals("4")) {
				for (int i = 0; i < userIds.size(); i++) {
					String userInfoId = userIds.get(i);
					// 设置主办表的公文对象
					DocOrganizer docOrganizer = new DocOrganizer();
					docOrganizer.setDocReceive(readyResult.getDocReceive());
					// 设置主办表经办人
					UserInfo info = this.get(userInfoId, UserInfo.class);
					docOrganizer.setDocOrganizerPerson(info.getUser());
					// 设置顺序
					docOrganizer.setDocOrganizerIndex(i + 1);
					// 设置经办状态
					docOrganizer.setDocOrganizerStatus(1);// 待拟办
					// 保存经办信息
					getPersistProxy().getOrmPersistence().save(
							docOrganizer);
				}
					DocReceive docReceive = docReceiveService.get(readyResult.getDocReceive()
							.getDocId());

					docReceive.setStatus(4);
					docReceiveService.update(docReceive);
				
				tempMsg = "保存批示意见成功！";
			}

		} else {
			tempMsg = "此文件已批示,不可再次批示";
		}
		return tempMsg;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvelia.oa.receive.service.DocReadyService#insertReadyAll(com.dalvelia.oa.receive.vo.DocReady, java.util.List, java.util.List, java.lang.String)
	 */
	
	@Override
	public String insertReadyAll(DocReady docReady,
			List<String> parallelUserId, List<String> serialUserId,
			String operate) {
		String tempMsg = "";
		DocReady readyResult = this.get(docReady.getDocReadyId());
		if (readyResult == null) {
			// 如果公文经办对象已经被删除，则给出批示失败的提示信息
			tempMsg = "批示失败！该文件已经被删除。";
		} else if (readyResult.getReadyStatus() == 1) {

			// 设置批示意见
			readyResult.setReadyIdea(docReady.getReadyIdea());
			// 设置批示时间
			readyResult.setReadyTime(new Date());
			// 设置批示状态
			readyResult.setReadyStatus(2); // 已批示
			// 更新当前公文经办对象
			this.update(readyResult);
			// Formatting today's date with yyyy-MM-dd and parsing it back drops the time of day,
			// so a call at 14:35 yields 00:00 of the same day in the default time zone.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date date = null;
			try {
				// If parsing throws, the stack trace is printed and date stays null, so the
				// circulation records below get a null receiveTime.
				date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Code "0" chooses a branch by which user lists are non-empty, with a null list
			// counting as empty; the codes here differ from those accepted by insertReady.
			if (operate.equals("0")) {// 批示

				// Both lists given: parallel records get readType 1 and serial ones readType 2,
				// and each list is numbered from 1 separately, so two parallel and two serial
				// users yield two records with readIndex 1. The document moves to status 2.
				if ((parallelUserId != null && parallelUserId.size() > 0) && (serialUserId != null && serialUserId.size() > 0)) {
					// 如果选择了批示给领导播办领导传阅，则公文传阅表中保存相关的信息
					for (int i = 0; i < parallelUserId.size(); i++) {
						String userInfoId = parallelUserId.get(i);
						// 设置公文传阅表的公文对象
						DocRead docRead = new DocRead();
						docRead.setReadType(1);// 1为并行分发,2为串行分发
						docRead.setDocReceive(readyResult.getDocReceive());
						// 设置公文传阅表传阅人
						UserInfo info = this.get(userInfoId, UserInfo.class);
						docRead.setReadPerson(info.getUser());
						// 设置顺序
						docRead.setReadIndex(i + 1);
						// 设置传阅状态为未传阅
						docRead.setReadStatus(1);
						docRead.setReceiveTime(date);
						// 保存传阅信息
						docReadService.save(docRead);
					}

					for (int i = 0; i < serialUserId.size(); i++) {
						String userInfoId = serialUserId.get(i);
						// 设置公文传阅表的公文对象
						DocRead docRead = new DocRead();
						docRead.setReadType(2);// 1为并行分发,2为串行分发
						docRead.setDocReceive(readyResult.getDocReceive());
						// 设置公文传阅表传阅人
						UserInfo info = this.get(userInfoId, UserInfo.class);
						docRead.setReadPerson(info.getUser());
						// 设置顺序
						docRead.setReadIndex(i + 1);
						// 设置传阅状态为未传阅
						docRead.setReadStatus(1);
						docRead.setReceiveTime(date);
						// 保存传阅信息
						docReadService.save(docRead);
					}
					DocReceive docReceive = this.get(readyResult
							.getDocReceive().getDocId(),
							DocReceive.class);
					docReceive.setStatus(2);
					docReceiveService.update(docReceive);
					tempMsg = "批示成功。";
				} else if ((parallelUserId == null || parallelUserId.size() <= 0) &&(serialUserId != null &&serialUserId.size() > 0)) {// 只选择了串行
					for (int i = 0; i < serialUserId.size(); i++) {
						String userInfoId = serialUserId.get(i);
						// 设置公文传阅表的公文对象
						DocRead docRead = new DocRead();
						docRead.setReadType(2);// 1为并行分发,2为串行分发
						docRead.setDocReceive(readyResult.getDocReceive());
						// 设置公文传阅表传阅人
						UserInfo info = this.get(userInfoId, UserInfo.class);
						docRead.setReadPerson(info.getUser());
						// 设置顺序
						docRead.setReadIndex(i + 1);
						// 设置传阅状态为未传阅
						docRead.setReadStatus(1);
						docRead.setReceiveTime(date);
						// 保存传阅信息
						docReadService.save(docRead);
					}
					DocReceive docReceive = this.get(readyResult.getDocReceive().getDocId(),DocReceive.class);
					docReceive.setStatus(3);// 待拟办
					docReceiveService.update(docReceive);
					tempMsg = "批示成功。";

				} else if((parallelUserId != null &&parallelUserId.size() > 0 )&&(serialUserId == null ||serialUserId.size() <= 0)) {// 只选择了并行
					// 如果选择了批示给领导播办领导传阅，则公文传阅表中保存相关的信息
					for (int i = 0; i < parallelUserId.size(); i++) {
						String userInfoId = parallelUserId.get(i);

						// 设置公文传阅表的公文对象
						DocRead docRead = new DocRead();
						docRead.setReadType(1);// 1为并行分发,2为串行分发
						docRead.setDocReceive(readyResult.getDocReceive());
						// 设置公文传阅表传阅人
						UserInfo info = this.get(userInfoId, UserInfo.class);
						docRead.setReadPerson(info.getUser());
						// 设置顺序
						docRead.setReadIndex(i + 1);
						// 设置传阅状态为未传阅
						docRead.setReadStatus(1);
						docRead.setReceiveTime(date);
						// 保存传阅信息
						docReadService.save(docRead);
					}
					DocReceive docReceive = this.get(readyResult
							.getDocReceive().getDocId(),
							DocReceive.class);
					docReceive.setStatus(2);
					docReceiveService.update(docReceive);
					tempMsg = "批示成功。";
				} else {
					// 未选择批示人员：恢复为未批示，可再次批示
					readyResult.setReadyStatus(1);
					// No users in either list: the record was already saved at status 2 above, so
					// it is written again at status 1 to allow another attempt; the idea and time
					// set above stay on it.
					this.update(readyResult);
					tempMsg = "批示失败！请选择批示人员。";
				}
			}
			// Code "1" ends the flow with document status 5 and ignores both lists; the ready
			// record stays at status 2.
			if (operate.equals("1")) {//结束
				DocReceive docReceive = this.get(readyResult
						.getDocReceive().getDocId(), DocReceive.class);
				docReceive.setStatus(5);// 状态置为已办
				docReceiveService.update(docReceive);
				tempMsg = "结束流程成功";

			}
		} else {
			tempMsg = "此文件已批示,不可再次批示";
		}
		return tempMsg;

	}

	/**
	 * Both services are supplied through these setters and stay null until set, yet the
	 * instruction methods call them as soon as a record is processed.
	 */
	public DocReadService getDocReadService() {
		return docReadService;
	}

	public void setDocReadService(DocReadService docReadService) {
		this.docReadService = docReadService;
	}

	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

}
