/*
 * Builds and queries backup copies of received documents. Both save and update copy the same
 * DocReceive fields into a DocBackup and persist it through the inherited generic save, update,
 * findList and count methods. updateDocBackup looks for a backup linked to the document and
 * delegates to saveDocBackup when none exists. The list, count and lookup queries are all limited
 * to the calling user's organ.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.receive.service.DocBackupService;
import com.dalvelia.oa.receive.vo.DocBackup;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocBackupServiceImpl extends GenericServiceTemplate<DocBackup, String> implements DocBackupService {

	private AttachmentService attachmentService;

	@Override
	public void saveDocBackup(DocReceive docReceive, User user) {

		DocBackup docBackup = new DocBackup();
		// A fresh id is generated on every call, so calling this twice for one document stores two
		// backups; updateDocBackup avoids that by looking for an existing row first.
		docBackup.setDocBackupId(UUIDGenerator.generateUUID32());
		docBackup.setDocReceive(docReceive);
		docBackup.setDocType(docReceive.getDocType());
		docBackup.setDocName(docReceive.getDocName());
		docBackup.setIssueDepartment(docReceive.getIssueDepartment());
		docBackup.setIssueNo(docReceive.getIssueNo());
		docBackup.setDocIndex(docReceive.getDocIndex());
		docBackup.setReceiveTime(docReceive.getReceiveTime());
		docBackup.setDocLevel(docReceive.getDocLevel());
		// Status is always 3 here, whatever the received document's own status is;
		// getDocBackupNumber counts backups by this field.
		docBackup.setStatus(3);

		docBackup.setDisposeWay(docReceive.getDisposeWay());
		// 创建人所在部门
		docBackup.setOrganId(user.getOrgan());
		docBackup.setCreatePerson(user);
		docBackup.setCreateTime(new Date());

		// Both arguments must be non-null, because docReceive's fields and user's organ are read
		// before the save.
		this.save(docBackup);

	}

	@Override
	public void updateDocBackup(DocReceive docReceive, User user) {
		DocBackup docBackup = new DocBackup();
		// Matches on the linked received document's id and, unlike findByDocId, is not limited to
		// the user's organ.
		String hql = "from DocBackup where docReceive.docId = :docId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("docId", docReceive.getDocId());
		List<DocBackup> docBackupList = this.findList(hql, params);
		if (docBackupList.size() == 0) {
			saveDocBackup(docReceive, user);
		} else {
			docBackup = docBackupList.get(0);
			// If several rows match, only the first one returned is changed. The same fields as in
			// saveDocBackup are overwritten, including createPerson and createTime, so these end
			// up holding the last updating user and the update time.
			docBackup.setDocReceive(docReceive);
			docBackup.setDocType(docReceive.getDocType());
			docBackup.setDocName(docReceive.getDocName());
			docBackup.setIssueDepartment(docReceive.getIssueDepartment());
			docBackup.setIssueNo(docReceive.getIssueNo());
			docBackup.setDocIndex(docReceive.getDocIndex());
			docBackup.setReceiveTime(docReceive.getReceiveTime());
			docBackup.setDocLevel(docReceive.getDocLevel());
			docBackup.setStatus(3);

			docBackup.setDisposeWay(docReceive.getDisposeWay());
			// 创建人所在部门
			docBackup.setOrganId(user.getOrgan());
			docBackup.setCreatePerson(user);
			docBackup.setCreateTime(new Date());
			this.update(docBackup);
		}
	}

	@Override
	public List<DocBackup> getDocBackupList(PageSortModel model, DocBackup docBackup, Map<String, Object> map,
			String secrecyType, Date receiveTimeStart, Date receiveTimeEnd, User user) {
		String hql = null;
		// '1 = 1' lets each optional filter below start with ' and'. The organ filter is always
		// applied, and every parameter goes into the caller's map, which findList then binds.
		StringBuilder builder = new StringBuilder("FROM DocBackup doc WHERE 1 = 1 and doc.organId.organId = :organId");
		map.put("organId", user.getOrgan().getOrganId());
		// secrecyType "0" keeps doc levels 1, 5 and 6, and "1" keeps levels 2, 3 and 4; null or
		// any other value adds no level filter.
		if (secrecyType != null) {
			if (secrecyType.equals("0")) {
				builder.append(" and (doc.docLevel = 1 OR doc.docLevel = 5 OR doc.docLevel = 6)");
			}
			if (secrecyType.equals("1")) {
				builder.append(" and (doc.docLevel = 2 OR doc.docLevel = 3 OR doc.docLevel = 4)");
			}
		}
		// Both bounds are inclusive and independent: with only receiveTimeStart set, every backup
		// received on or after it matches.
		if (receiveTimeStart != null) {
			builder.append(" and doc.receiveTime >= :receiveTimeStart");
			map.put("receiveTimeStart", receiveTimeStart);
		}
		if (receiveTimeEnd != null) {
			builder.append(" and doc.receiveTime <= :receiveTimeEnd");
			map.put("receiveTimeEnd", receiveTimeEnd);
		}
		if (docBackup != null) {
			// Text filters are substring matches: issueNo "12" is bound as "%12%" and matches
			// "A-123". An empty string still adds the clause and then matches every non-null
			// value.
			if (docBackup.getIssueDepartment() != null) {
				builder.append(" and doc.issueDepartment like :issueDepartment");
				map.put("issueDepartment", "%" + docBackup.getIssueDepartment() + "%");
			}
			if (docBackup.getIssueNo() != null) {
				builder.append(" and doc.issueNo like :issueNo");
				map.put("issueNo", "%" + docBackup.getIssueNo() + "%");
			}
			if (docBackup.getDocName() != null) {
				builder.append(" and doc.docName like :docName");
				map.put("docName", "%" + docBackup.getDocName() + "%");
			}
			// The type filter is an exact match and, unlike the text filters, is also skipped when
			// the id is an empty string.
			if (docBackup.getDocType() != null && docBackup.getDocType().getDocTypeId() != null && !"".equals(docBackup.getDocType().getDocTypeId())) {
				builder.append(" and doc.docType.docTypeId = :docTypeId");
				map.put("docTypeId", docBackup.getDocType().getDocTypeId());
			}
		}
		builder.append(" ORDER BY doc.docIndex desc");
		hql = String.valueOf(builder);
		return this.findList(hql, map, model);
	}

	@Override
	public Long getDocBackupNumber(Integer status, User user) {
		Long total = 0L;
		Map<String, Object> map = new HashMap<String, Object>();
		// Counts only the backups of the user's organ that have exactly the given status.
		StringBuilder counthql = new StringBuilder("SELECT COUNT(doc.status) FROM DocBackup doc WHERE 1 = 1 and doc.organId.organId = :organId");
		map.put("organId", user.getOrgan().getOrganId());
		counthql.append(" AND doc.status = :status");
		map.put("status", status);
		total = this.count(counthql.toString(), map);
		return total;
	}

	@Override
	public List<DocBackup> findByDocId(String docId, User user) {
		String hql = null;
		StringBuilder builder = new StringBuilder("FROM DocBackup doc WHERE 1 = 1 and doc.organId.organId = :organId");
		// Uses the same organ scoping as the list query, so a matching docId from another organ
		// returns nothing.
		builder.append(" and doc.docReceive.docId=:docId");
		builder.append(" ORDER BY doc.docIndex desc");
		hql = String.valueOf(builder);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("docId", docId);
		map.put("organId", user.getOrgan().getOrganId());
		return this.findList(hql, map);
	}

	public AttachmentService getAttachmentService() {
		return attachmentService;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

}
