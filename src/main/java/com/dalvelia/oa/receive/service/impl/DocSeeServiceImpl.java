/*
 * Lists DocSend records addressed to the current user, one page at a time, filtered by fields of
 * each record's linked DocReceive. The HQL grows condition by condition, while each bound value
 * goes into the caller's map, which findList then receives with the paging model.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocSeeDto;
import com.dalvelia.oa.receive.service.DocSeeService;
import com.dalvelia.oa.receive.vo.DocSend;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * Title: 来文阅读接口实现类<br>
 */
@SuppressWarnings("unchecked")
public class DocSeeServiceImpl extends GenericServiceTemplate<DocSend, String> 
							implements DocSeeService{

	/**
	 * The user must be non-null, because the inceptPerson condition is always added with its
	 * userId. Receive-side filters apply only when both docSeeDto and its DocReceiveDto are
	 * present. Text fields match as substrings, so an issueNo of "12" becomes "%12%", and a
	 * docType id that is null or empty adds no condition.
	 */
	public List<DocSend> getDocSeePageList(PageSortModel pagesort,
			DocSeeDto docSeeDto, Map<String, Object> value,User user) {
		Map map = null;
		StringBuilder hql = new StringBuilder("FROM DocSend doc WHERE 1 = 1");
		hql.append(" AND doc.inceptPerson.userId = :inceptPerson");
		value.put("inceptPerson", user.getUserId());
		if(docSeeDto != null && docSeeDto.getDocReceiveDto() != null) {
			if(docSeeDto.getDocReceiveDto().getReceiveTimeStart() != null){
				hql.append(" and doc.docReceive.receiveTime >= :receiveTimeStart");
				value.put("receiveTimeStart",docSeeDto.getDocReceiveDto().getReceiveTimeStart());
			}
			if(docSeeDto.getDocReceiveDto().getReceiveTimeEnd() != null){
				hql.append(" and doc.docReceive.receiveTime <= :receiveTimeEnd");
				value.put("receiveTimeEnd",docSeeDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if(docSeeDto.getDocReceiveDto().getDocReceive() != null) {
				if(docSeeDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null) {
					hql.append(" and doc.docReceive.issueDepartment like :issueDepartment");
					value.put("issueDepartment",'%'+ docSeeDto.getDocReceiveDto().getDocReceive().getIssueDepartment() +'%');
				}
				
				if(docSeeDto.getDocReceiveDto().getDocReceive().getIssueNo() != null) {
					hql.append(" and doc.docReceive.issueNo like :issueNo");
					value.put("issueNo",'%'+docSeeDto.getDocReceiveDto().getDocReceive().getIssueNo() + '%');
				}
				
				if(docSeeDto.getDocReceiveDto().getDocReceive().getDocName() != null) {
					hql.append(" and doc.docReceive.docName like :docName");
					value.put("docName",'%'+ docSeeDto.getDocReceiveDto().getDocReceive().getDocName() + '%');
				}
				
				if(docSeeDto.getDocReceiveDto().getDocReceive().getDocType() != null){
					if(docSeeDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null &&!"".equals(docSeeDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())){
						hql.append(" and doc.docReceive.docType.docTypeId = :docTypeId");
						value.put("docTypeId", docSeeDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
					}
				}
			}
		}
		// Rows come back in ascending createTime order, oldest first.
		hql.append(" ORDER BY doc.createTime");
		return findList(hql.toString(), value, pagesort);
	}
}
