/*
 * Searches all received documents for the document query page, with no disposeWay or status
 * restriction. Each optional criterion in the dto appends one HQL condition and puts its named
 * value into the caller's map. The combined query is then paged through the inherited finder,
 * newest docIndex first.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocWatchDto;
import com.dalvelia.oa.receive.service.DocWatchService;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public class DocWatchServiceImpl extends GenericServiceTemplate<DocReceive, String> implements DocWatchService {

	/**
	 * 公文查询
	 */
	public List<DocReceive> getDocWatchPageList(PageSortModel pageSortModel,
			DocWatchDto docWatchDto, Map<String, Object> queryParams) {
		StringBuilder sb = null;
		sb = new StringBuilder("FROM DocReceive doc where 1=1 ");
		
		// With a null dto or null nested dto no filter is added, and every record is listed.
		if(docWatchDto != null && docWatchDto.getDocReceiveDto() != null){
			if(docWatchDto.getDocReceiveDto().getReceiveTimeStart() != null){
				sb.append(" and doc.receiveTime >= :receiveTimeStart");
				queryParams.put("receiveTimeStart", docWatchDto.getDocReceiveDto().getReceiveTimeStart());
			}
			if(docWatchDto.getDocReceiveDto().getReceiveTimeEnd() != null){
				sb.append(" and doc.receiveTime <= :receiveTimeEnd");
				queryParams.put("receiveTimeEnd", docWatchDto.getDocReceiveDto().getReceiveTimeEnd());
			}
			if(docWatchDto.getDocReceiveDto().getDocReceive() != null){
				if(docWatchDto.getDocReceiveDto().getDocReceive().getIssueDepartment() != null){
					sb.append(" and doc.issueDepartment like :issueDepartment");
					// Department, issue number and name match as substrings, for example "abc"
					// becomes "%abc%".
					queryParams.put("issueDepartment", "%" + docWatchDto.getDocReceiveDto().getDocReceive().getIssueDepartment() + "%");
				}
				if(docWatchDto.getDocReceiveDto().getDocReceive().getIssueNo() != null){
					sb.append(" and doc.issueNo like :issueNo");
					queryParams.put("issueNo", "%" + docWatchDto.getDocReceiveDto().getDocReceive().getIssueNo() + "%");
				}
				if(docWatchDto.getDocReceiveDto().getDocReceive().getDocName() != null){
					sb.append(" and doc.docName like :docName");
					queryParams.put("docName", "%" + docWatchDto.getDocReceiveDto().getDocReceive().getDocName() + "%");
				}
				// An empty docTypeId is treated like null and adds no type filter.
				if(docWatchDto.getDocReceiveDto().getDocReceive().getDocType() != null && docWatchDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId() != null && !"".equals(docWatchDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId())){
					sb.append(" and doc.docType.docTypeId = :docTypeId");
					queryParams.put("docTypeId", docWatchDto.getDocReceiveDto().getDocReceive().getDocType().getDocTypeId());
				}
			}
		}
		// Records come out with the highest docIndex first.
		sb.append(" ORDER BY docIndex desc");
		
		return this.findList(sb.toString(), queryParams,pageSortModel);
	}

}
