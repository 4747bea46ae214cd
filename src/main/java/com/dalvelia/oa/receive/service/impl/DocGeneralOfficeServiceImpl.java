/*
 * Records the general-office step for received documents: each DocGeneralOffice row links one
 * person to a DocReceive and carries a suggestion, a status and an index. Users list their own
 * rows. updateDocGeneralOffice and insertDocGeneralOffice save a suggestion and set the row to
 * status 2. Once no row of the document is left at status 1, they create one DocOrganizer per
 * given user id, in list order, and move the DocReceive to status 4. insertDocGeneralOffice can
 * instead close the document at status 5. Both injected services must be set through their setters
 * before these update methods run.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocGeneralOfficeDto;
import com.dalvelia.oa.receive.service.DocGeneralOfficeService;
import com.dalvelia.oa.receive.service.DocOrganizerService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocGeneralOffice;
import com.dalvelia.oa.receive.vo.DocOrganizer;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocGeneralOfficeServiceImpl extends GenericServiceTemplate<DocGeneralOffice, String>
		implements DocGeneralOfficeService {

	private DocReceiveService docReceiveService;

	private DocOrganizerService docOrganizerService;

	@Override
	public List<DocGeneralOffice> getDocGeneralOfficePageList(PageSortModel model, DocGeneralOfficeDto dto,
			Map<String, Object> map, User user) {
		String hql = null;
		StringBuilder builder = new StringBuilder("FROM DocGeneralOffice doc WHERE 1 = 1");
		builder.append(" AND doc.docGeneralOfficePerson.userId = :readPerson");
		// The readPerson parameter binds to docGeneralOfficePerson, so only the caller's own rows
		// are listed; all parameters go into the caller's map.
		map.put("readPerson", user.getUserId());
		if ((dto != null) && (dto.getDocReceiveDto() != null)) {
			// 为传递的字段赋值
			if (dto.getDocReceiveDto().getReceiveTimeStart() != null) {
				// Unlike the dispose list, the date bounds here read the linked DocReceive's
				// receiveTime; both bounds are inclusive.
				builder.append(" and doc.docReceive.receiveTime >= :receiveTimeStart");
				map.put("receiveTimeStart", dto.getDocReceiveDto().getReceiveTimeStart());
			}
			if (dto.getDocReceiveDto().getReceiveTimeEnd() != null) {
				builder.append(" and doc.docReceive.receiveTime <= :receiveTimeEnd");
				map.put("receiveTimeEnd", dto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if (dto.getDocReceiveDto().getDocReceive() != null) {
				if (dto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null) {
					// Text filters are substring matches: docName "plan" is bound as "%plan%", and
					// an empty string still adds the clause.
					builder.append(" and doc.docReceive.issueDepartment like :issueDepartment");
					map.put("issueDepartment", "%" + dto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
				}
				if (dto.getDocReceiveDto().getDocReceive().getIssueNo() != null) {
					builder.append(" and doc.docReceive.issueNo like :issueNo");
					map.put("issueNo", "%" + dto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
				}
				if (dto.getDocReceiveDto().getDocReceive().getDocName() != null) {
					builder.append(" and doc.docReceive.docName like :docName");
					map.put("docName", "%" + dto.getDocReceiveDto().getDocReceive().getDocName() + "%");
				}
				if (dto.getDocReceiveDto().getDocReceive().getDocType() != null
						&& dto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null && !"".equals(
								dto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())) {
					// Exact type match, added only for a non-null, non-empty id.
					builder.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
					map.put("docTypeId", dto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
		}
		// Lower status first (1 before 2), then the highest docIndex first.
		builder.append(" ORDER BY doc.docGeneralOfficeStatus asc,doc.docReceive.docIndex desc");
		hql = String.valueOf(builder);
		return this.findList(hql, map, model);
	}

	@Override
	public String updateDocGeneralOffice(DocGeneralOffice docGeneralOffice, List<String> userIds) {
		String mess = "";
		// Only the suggestion is taken from the argument; the status and the time are set here.
		DocGeneralOffice docGeneralOfficeVo = this.get(docGeneralOffice.getDocGeneralOfficeId());
		if ((docGeneralOfficeVo.getDocGeneralOfficeSuggest() != null) && !"".equals(docGeneralOfficeVo.getDocGeneralOfficeSuggest())) {
			// 如果已经 处理过，就不在能处理
			return mess;
		}
		docGeneralOfficeVo.setDocGeneralOfficeSuggest(docGeneralOffice.getDocGeneralOfficeSuggest());
		docGeneralOfficeVo.setDocGeneralOfficeStatus(2);
		docGeneralOfficeVo.setDocGeneralOfficeTime(new Date());
		// 更新批示意见数据
		this.update(docGeneralOfficeVo);
		// 判断该文件是否需要更新状态
		Map<String, Object> map = new HashMap<String, Object>();
		// Stays true unless some row of the document, including the one just updated, is still at
		// status 1.
		boolean allDone = true;
		StringBuilder builder = new StringBuilder("FROM DocGeneralOffice dr WHERE dr.docReceive.docId = :docId");
		map.put("docId", docGeneralOfficeVo.getDocReceive().getDocId());
		List<DocGeneralOffice> docGeneralOfficeList = this.findList(String.valueOf(builder), map);
		if (docGeneralOfficeList != null && docGeneralOfficeList.size() > 0) {
			for (DocGeneralOffice vo : docGeneralOfficeList) {
				if (vo.getDocGeneralOfficeStatus().intValue() == 1) {
					allDone = false;
					break;
				}
			}
		}
		// userIds must be non-null here. Each id is loaded as a UserInfo whose User becomes an
		// organizer, indexed from 1: ids [a, b] give organizers a=1 and b=2, both at status 1.
		if (allDone) {
			for (int i = 0; i < userIds.size(); i++) {
				String str = userIds.get(i);
				UserInfo userinfo = this.get(str, UserInfo.class);
				// 生成主办人对象
				DocOrganizer docOrg = new DocOrganizer();
				docOrg.setDocReceive(docGeneralOfficeVo.getDocReceive());
				docOrg.setDocOrganizerPerson(userinfo.getUser());
				docOrg.setDocOrganizerIndex(i + 1);
				docOrg.setDocOrganizerStatus(1);
				// 保存主办人数据
				docOrganizerService.save(docOrg);
			}
			// 更新状态
			DocReceive docReceive = docReceiveService.get(docGeneralOfficeVo.getDocReceive().getDocId());
			// Status 4 is set after all organizers are saved; an empty userIds list creates no
			// organizers but still changes the status.
			docReceive.setStatus(4);
			docReceiveService.update(docReceive);
		}
		// Fixed success message; an empty string from the early return means nothing was saved.
		mess = "\u4fdd\u5b58\u6279\u793a\u610f\u89c1\u6210\u529f\uff01";
		return mess;
	}

	@Override
	public String insertDocGeneralOffice(DocGeneralOffice docGeneralOffice, List<String> userIds, String typeString) {
		String mess = "";
		// Same guard as in updateDocGeneralOffice: a row that already has a suggestion returns an
		// empty message.
		DocGeneralOffice docGeneralOfficeVo = this.get(docGeneralOffice.getDocGeneralOfficeId());
		if ((docGeneralOfficeVo.getDocGeneralOfficeSuggest() != null) && !"".equals(docGeneralOfficeVo.getDocGeneralOfficeSuggest())) {
			// 如果已经 处理过，就不在能处理
			return mess;
		}
		// A row without a suggestion but with a status other than 1 is not updated and gets the
		// refusal message from the else branch.
		if (docGeneralOfficeVo.getDocGeneralOfficeStatus().intValue() == 1) {
			docGeneralOfficeVo.setDocGeneralOfficeSuggest(docGeneralOffice.getDocGeneralOfficeSuggest());
			docGeneralOfficeVo.setDocGeneralOfficeStatus(2);
			docGeneralOfficeVo.setDocGeneralOfficeTime(new Date());
			// 更新批示意见数据
			this.update(docGeneralOfficeVo);
			// 若是仅阅结束
			if (typeString.equals("jieshu")) {
				// typeString must be non-null. With "jieshu", status 5 is set and the method
				// returns without reading userIds or checking the other rows; the document is
				// loaded through the generic get but saved through docReceiveService.
				DocReceive docReceive = this.get(docGeneralOfficeVo.getDocReceive().getDocId(), DocReceive.class);
				docReceive.setStatus(5);
				docReceiveService.update(docReceive);
				mess = "\u7ed3\u675f\u6d41\u7a0b\u6210\u529f";
				return mess;
			}
			// "4" runs the same completion check and organizer creation as updateDocGeneralOffice.
			if (typeString.equals("4")) {
				// 判断该文件是否需要更新状态
				Map<String, Object> map = new HashMap<String, Object>();
				boolean allDone = true;
				StringBuilder builder = new StringBuilder("FROM DocGeneralOffice dr WHERE dr.docReceive.docId = :docId");
				map.put("docId", docGeneralOfficeVo.getDocReceive().getDocId());
				List<DocGeneralOffice> docGeneralOfficeList = this.findList(String.valueOf(builder), map);
				if (docGeneralOfficeList != null && docGeneralOfficeList.size() > 0) {
					for (DocGeneralOffice vo : docGeneralOfficeList) {
						if (vo.getDocGeneralOfficeStatus().intValue() == 1) {
							allDone = false;
							break;
						}
					}
				}
				if (allDone) {
					for (int i = 0; i < userIds.size(); i++) {
						String str = userIds.get(i);
						UserInfo userinfo = this.get(str, UserInfo.class);
						// 生成主办人对象
						DocOrganizer docOrg = new DocOrganizer();
						docOrg.setDocReceive(docGeneralOfficeVo.getDocReceive());
						docOrg.setDocOrganizerPerson(userinfo.getUser());
						docOrg.setDocOrganizerIndex(i + 1);
						docOrg.setDocOrganizerStatus(1);
						// 保存主办人数据
						docOrganizerService.save(docOrg);
					}
					// 更新状态
					DocReceive docReceive = docReceiveService.get(docGeneralOfficeVo.getDocReceive().getDocId());
					docReceive.setStatus(4);
					docReceiveService.update(docReceive);
				}
				mess = "\u4fdd\u5b58\u6279\u793a\u610f\u89c1\u6210\u529f\uff01";
				return mess;
			}
			// Any other typeString keeps the saved suggestion and status 2 but returns a third
			// fixed message.
			mess = "\u6279\u793a\u5931\u8d25\uff01";
			return mess;
		} else {
			// Refusal message for a row whose status is not 1.
			return "\u6b64\u6587\u4ef6\u5df2\u6279\u793a,\u4e0d\u53ef\u518d\u6b21\u6279\u793a";
		}
	}

	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

	@Override
	public List<DocGeneralOffice> listOnly(String hql, Map<String, Object> map) {
		// Runs the given query with the given parameters, unpaged.
		return this.findList(hql, map);
	}

	@Override
	public List<DocGeneralOffice> getAllDocGeneralOfficeList(String docReceiveId, Map<String, Object> map) {
		String hql = null;
		// Returns the rows of the document still below status 2, in docGeneralOfficeIndex order;
		// the caller's map gains the docId parameter.
		StringBuilder builder = new StringBuilder("FROM DocGeneralOffice doc WHERE doc.docGeneralOfficeStatus <2");
		builder.append(" AND doc.docReceive.docId = :docId");
		map.put("docId", docReceiveId);
		builder.append(" ORDER BY doc.docGeneralOfficeIndex asc");
		hql = String.valueOf(builder);
		return this.listOnly(hql, map);
	}

	public DocOrganizerService getDocOrganizerService() {
		return docOrganizerService;
	}

	public void setDocOrganizerService(DocOrganizerService docOrganizerService) {
		this.docOrganizerService = docOrganizerService;
	}

}
