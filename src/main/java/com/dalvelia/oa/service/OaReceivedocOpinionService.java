/*
 * Declares the persistence operations for received-document opinions: insert, update and delete of
 * one record, a lookup by document id and step id, and a per-document list.
 */
package com.dalvelia.oa.service;

import com.dalvelia.oa.vo.OaReceivedocOpinion;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;

public interface OaReceivedocOpinionService extends GenericBasicService<OaReceivedocOpinion, String>{
	public void insertObj(OaReceivedocOpinion  oaReceivedocOpinion);
	
	public void updateObj(OaReceivedocOpinion  oaReceivedocOpinion);
	
	public void deleteObj(OaReceivedocOpinion  oaReceivedocOpinion);
	
	public OaReceivedocOpinion findOpinion(String documentId,String activityId);
	
	public List<OaReceivedocOpinion> findOpinionList(String receivedocId);

}
