/*
 * Tracks handling of received documents: each DocDispose row links one disposePerson to a
 * DocReceive and carries a disposeStatus and a disposeIndex. Handlers page through and count only
 * their own rows. updateDispose saves one row's suggestion and sets its status to 2. It then
 * rescans every row of the same document, and when none is left at status 1 it moves the
 * DocReceive to status 7 through the injected DocReceiveService, which must be set before that
 * call.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocDisposeDto;
import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocDisposeServiceImpl extends GenericServiceTemplate<DocDispose, String> implements DocDisposeService {

	private DocReceiveService docReceiveService;

	@Override
	public List<DocDispose> getDocDisposePageList(PageSortModel model, DocDisposeDto docDisposeDto, Map<String, Object> map, User user) {
		String hql = null;
		StringBuilder builder = new StringBuilder("FROM DocDispose doc WHERE 1 = 1 ");
		builder.append(" AND doc.disposePerson.userId = :disposePerson");
		// Every listed row belongs to the calling user, and this parameter, like every other
		// parameter, is written into the caller's map.
		map.put("disposePerson", user.getUserId());
		if (docDisposeDto != null && docDisposeDto.getDocReceiveDto() != null) {
			// 为传递的字段赋值
			if (docDisposeDto.getDocReceiveDto().getReceiveTimeStart() != null) {
				// The date bounds apply to the receiveTime stored on the DocDispose row itself,
				// while the remaining filters read fields of the linked DocReceive.
				builder.append(" and doc.receiveTime >= :receiveTimeStart");
				map.put("receiveTimeStart", docDisposeDto.getDocReceiveDto().getReceiveTimeStart());
			}
			if (docDisposeDto.getDocReceiveDto().getReceiveTimeEnd() != null) {
				builder.append(" and doc.receiveTime <= :receiveTimeEnd");
				map.put("receiveTimeEnd", docDisposeDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if (docDisposeDto.getDocReceiveDto().getDocReceive() != null) {
				// Text filters wrap the value in '%' for substring matching, and an empty string
				// still adds its clause.
				if (docDisposeDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null) {
					builder.append(" and doc.docReceive.issueDepartment like :issueDepartment");
					map.put("issueDepartment",
							"%" + docDisposeDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
				}
				if (docDisposeDto.getDocReceiveDto().getDocReceive().getIssueNo() != null) {
					builder.append(" and doc.docReceive.issueNo like :issueNo");
					map.put("issueNo", "%" + docDisposeDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
				}
				if (docDisposeDto.getDocReceiveDto().getDocReceive().getDocName() != null) {
					builder.append(" and doc.docReceive.docName like :docName");
					map.put("docName", "%" + docDisposeDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
				}
				// The type filter is exact and is skipped when the id is null or empty.
				if (docDisposeDto.getDocReceiveDto().getDocReceive().getDocType() != null && docDisposeDto.getDocReceiveDto()
						.getDocReceive().getDocType().getDocTypeId() != null && !"".equals(docDisposeDto
								.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())) {
					builder.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
					map.put("docTypeId", docDisposeDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
		}
		// Lower disposeStatus sorts first (1 before 2), and within one status the highest docIndex
		// comes first.
		builder.append(" ORDER BY doc.disposeStatus asc,doc.docReceive.docIndex desc");
		hql = String.valueOf(builder);
		return this.findList(hql, map, model);
	}

	@Override
	public Long getDocDisposeNum(Integer status, User user) {
		Long total = 0L;
		Map<String, Object> map = new HashMap<String, Object>();
		StringBuilder counthql = new StringBuilder(
				"SELECT COUNT(doc.disposeStatus) FROM DocDispose doc WHERE 1 = 1 ");
		counthql.append(" AND doc.disposePerson.userId = :disposePerson");
		map.put("disposePerson", user.getUserId());
		// Counts only the user's own rows that have exactly the given status.
		counthql.append(" AND doc.disposeStatus = :disposeStatus");
		map.put("disposeStatus", status);
		total = this.count(counthql.toString(), map);
		return total;
	}

	@Override
	public List<DocDispose> getAllDocDisposeList(String docReceiveId, Map<String, Object> map) {
		String hql = null;
		// '<2' keeps rows not yet at status 2, the value updateDispose writes, and disposeIndex
		// order lists handlers in their assigned sequence.
		StringBuilder builder = new StringBuilder("FROM DocDispose doc WHERE doc.disposeStatus <2");
		builder.append(" AND doc.docReceive.docId = :docId");
		map.put("docId", docReceiveId);
		builder.append(" ORDER BY doc.disposeIndex asc");
		hql = String.valueOf(builder);
		return this.findList(hql, map);
	}

	@Override
	public String updateDispose(DocDispose docDispose) {
		String mess = "";
		DocDispose docDisposeVo = this.get(docDispose.getDocDisposeId());
		// An empty message tells the caller that nothing was saved.
		if ((docDisposeVo.getDisposeSuggest() != null) && !"".equals(docDisposeVo.getDisposeSuggest())) {
			//如果已经 处理过，就不在能处理
			return mess;
		}
		docDisposeVo.setDisposeSuggest(docDispose.getDisposeSuggest());
		docDisposeVo.setDisposeStatus(2);
		docDisposeVo.setDisposeTime(new Date());
		// 更新办理意见数据
		this.update(docDisposeVo);
		// 判断该文件是否需要更新状态
		Map<String, Object> map = new HashMap<String, Object>();
		// allDone stays true unless some row of this document is still at status 1; the row just
		// updated matches this query too.
		boolean allDone = true;
		StringBuilder builder = new StringBuilder("FROM DocDispose dr WHERE dr.docReceive.docId = :docId");
		map.put("docId", docDisposeVo.getDocReceive().getDocId());
		List<DocDispose> docDisposeList = this.findList(String.valueOf(builder), map);
		if (docDisposeList != null && docDisposeList.size() > 0) {
			for (DocDispose vo : docDisposeList) {
				// Any status other than 1 counts as done, not only 2.
				if (vo.getDisposeStatus().intValue() == 1) {
					allDone = false;
					break;
				}
			}
		}
		if (allDone) {// 全部承办人都已办理，更新收文状态
			// The document is reloaded through DocReceiveService rather than used from the
			// association before status 7 is set.
			DocReceive docReceive = docReceiveService.get(docDisposeVo.getDocReceive().getDocId());
			docReceive.setStatus(7);
			docReceiveService.update(docReceive);
		}
		// A non-empty fixed message, which distinguishes success from the early return.
		mess = "\u4fdd\u5b58\u529e\u7406\u7ed3\u679c\u6210\u529f\uff01";
		return mess;
	}

	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

	@Override
	public List<DocDispose> listOnly(String hql, Map<String, Object> map) {
		// Runs whatever query and parameters the caller passes, without paging.
		return this.findList(hql, map);
	}
}
