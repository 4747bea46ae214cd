package com.dalvelia.oa.service.impl;

import com.dalvelia.oa.service.OaDocumentOpinionService;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.List;

public class OaDocumentOpinionServiceImpl  extends
GenericServiceTemplate<OaDocumentOpinion, String> implements
		OaDocumentOpinionService {


    @Override
    public void insertObj(OaDocumentOpinion oaDocumentOpinion) {
    	this.save(oaDocumentOpinion);
    }

    @Override
    public void updateObj(OaDocumentOpinion oaDocumentOpinion) {
    	this.update(oaDocumentOpinion);
    }

    @Override
    public void deleteObj(OaDocumentOpinion oaDocumentOpinion) {
    	this.delete(oaDocumentOpinion);
    }
    
    @Override
    public OaDocumentOpinion findOpinion(String documentId, String activityId) {
    	StringBuffer sb = new StringBuffer(
		"from OaDocumentOpinion odo where 1=1");
    	// A null or empty argument adds no condition. With both empty, every opinion matches the
    	// unique lookup. A step (task id) names one step of one business, so the document is
    	// matched only when no step is given.
    	if(documentId!=null&&!"".equals(documentId)&&(activityId==null||"".equals(activityId))){
			// Doubling single quotes keeps the value inside the quoted HQL literal.
			sb.append(" and odo.oaDocument.documentId = '" + documentId.replace("'", "''")+"'");
		}
		if(activityId!=null&&!"".equals(activityId)){
			sb.append(" and odo.activityId = '" + activityId.replace("'", "''")+"'");
		}
    	return (OaDocumentOpinion)this.unique(sb.toString(), null);
    }
    
    @Override
    public List<OaDocumentOpinion> findOpinionList(String documentId) {
    	StringBuffer sb = new StringBuffer(
		"from OaDocumentOpinion odo where 1=1");
    	if(documentId!=null&&!"".equals(documentId)){
			sb.append(" and odo.oaDocument.documentId = '" + documentId.replace("'", "''")+"'");
		}
    	// Newest processTime comes first.
    	sb.append(" order by odo.processTime desc");
    	return findList(sb.toString(),null);
    }


}
