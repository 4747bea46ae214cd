/*
 * Stores opinions recorded on received documents and reads them back. findOpinion narrows by
 * document id and activity id to return one opinion. findOpinionList returns all opinions for one
 * document, latest processTime first. Both build HQL on "where 1=1" and add one condition for each
 * non-empty argument.
 */
package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.service.OaReceivedocOpinionService;
import com.dalvelia.oa.vo.OaReceivedocOpinion;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaReceivedocOpinionServiceImpl extends GenericServiceTemplate<OaReceivedocOpinion,String> implements OaReceivedocOpinionService {

	@Override
	public void insertObj(OaReceivedocOpinion entity){
		this.save(entity);
	}
	
	@Override
	public void updateObj(OaReceivedocOpinion entity){
		this.update(entity);
	}
	
	@Override
	public void deleteObj(OaReceivedocOpinion entity){
		this.delete(entity);
	}

	/**
	 * Each empty-string argument drops its condition; the first matching row is returned, or null.
	 * With no order by, which of several matches comes first is left to the database.
	 */
	@Override	
	public OaReceivedocOpinion findOpinion(String businessId, String activityId) {
		StringBuffer hql = new StringBuffer("from OaReceivedocOpinion oro where 1=1");
		Map<String, Object> params = new HashMap<String, Object>();
		if(!"".equals(businessId)){
			hql.append(" and oro.documentId = :documentId");
			params.put("documentId", businessId);
		}
		if(!"".equals(activityId)){
			hql.append(" and oro.activityId = :activityId");
			params.put("activityId", activityId);
		}
		List<OaReceivedocOpinion> list = findList(hql.toString(), params);
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	@Override
	public List<OaReceivedocOpinion> findOpinionList(String receivedocId) {
		StringBuffer hql = new StringBuffer("from OaReceivedocOpinion oro where 1=1");
		Map<String, Object> params = new HashMap<String, Object>();
		// An empty receivedocId lists every opinion.
		if(!"".equals(receivedocId)){
			hql.append(" and oro.receiveDocumentId = :receiveDocumentId");
			params.put("receiveDocumentId", receivedocId);
		}
		// Sorting by processTime descending puts the latest opinion at index 0.
		hql.append(" order by oro.processTime desc");
		return findList(hql.toString(), params);
	}

}
