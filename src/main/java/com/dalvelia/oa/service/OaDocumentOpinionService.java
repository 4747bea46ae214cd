/*
 * Declares the persistence operations for document opinions: insert, update and delete of one
 * record, a lookup by document id and step id, and a per-document list.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;

public interface OaDocumentOpinionService extends GenericBasicService<OaDocumentOpinion, String>{
	public void insertObj(OaDocumentOpinion  oaDocumentOpinion);
	
	public void updateObj(OaDocumentOpinion  oaDocumentOpinion);
	
	public void deleteObj(OaDocumentOpinion  oaDocumentOpinion);
	
	public OaDocumentOpinion findOpinion(String documentId,String activityId);
	
	public List<OaDocumentOpinion> findOpinionList(String documentId);
}
