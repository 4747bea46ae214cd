/*
 * Manages document types with soft deletion. Listing returns only rows whose docTypeStatus is 1,
 * and deleting sets that status to 0 instead of removing the row.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DocTypeServiceImpl extends GenericServiceTemplate<DocType,String> implements DocTypeService {
	public List<DocType> getDocTypePageList(PageSortModel pageSortModel,DocType docType,Map<String, Object> queryParams) {
		StringBuilder sb = null;
		sb = new StringBuilder("FROM DocType docType where docType.docTypeStatus = :docTypeStatus ");
		queryParams.put("docTypeStatus", 1);
		// A non-null docType always adds a name filter, so a null name becomes the pattern
		// "%null%".
		if(docType != null){
			sb.append(" and docType.docTypeName like :docTypeName ");
			queryParams.put("docTypeName", "%" + docType.getDocTypeName() + "%");
		}
		return this.findList(sb.toString(), queryParams,pageSortModel);
	}
	
	/**
	 * ids is a comma-separated list. Null or empty ids do nothing, and ids with no matching row
	 * are skipped.
	 */
	public void deleteDocType(DocType docType,String ids){
		if(ids != null && !"".equals(ids)){
			String[] ins = ids.split(",");
			for(String str : ins){
				DocType docTypeDelete = this.get(str);
				if(docTypeDelete != null){
					docTypeDelete.setDocTypeStatus(0);
					this.update(docTypeDelete);
				}
			}
		}
	}
	
	public void saveDocType(DocType docType){
		this.save(docType);
	}
	
	/**
	 * Only the name, description and modifier are copied onto the stored row, and modifyTime is
	 * set to now. The id must match an existing row.
	 */
	public void updateDocType(DocType docType){
		DocType docTypeNew = this.get(docType.getDocTypeId());
		docTypeNew.setDocTypeDesc(docType.getDocTypeDesc());
		docTypeNew.setDocTypeName(docType.getDocTypeName());
		docTypeNew.setModifyPerson(docType.getModifyPerson());
		docTypeNew.setModifyTime(new Date());
		this.update(docTypeNew);
	}
	
	public List<DocType> getDocTypeAll(){
		return findAll();
	}

	/**
	 * Runs the caller's query as given, without paging.
	 */
	@Override
	public List<DocType> listOnly(String queryString, Map<String, Object> queryParams) {
		return getPersistProxy().getOrmPersistence().findList(queryString,queryParams);
	}
	
}
