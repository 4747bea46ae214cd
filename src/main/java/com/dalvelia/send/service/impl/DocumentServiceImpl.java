/*
 * Implements DocumentService on top of GenericServiceTemplate, using its ORM persistence for one
 * role query and for saving opinions and documents.
 */
package com.dalvelia.send.service.impl;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.service.DocumentService;

import java.util.HashMap;
import java.util.Map;

public class DocumentServiceImpl extends GenericServiceTemplate<OaDocumentFlow, String> implements DocumentService{

	@Override
	public Role getStaffRole(User currentUser) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Object query that joins roles to their users and matches only the role named "处员" that
		// is held by the given user.
		StringBuilder stringBuilder = new StringBuilder("select r FROM Role r left join r.users u where u.userId =:userId and r.roleChineseName = '处员'");
		// currentUser must not be null, since its id is read here for the named parameter.
		map.put("userId", currentUser.getUserId());
		
		// The single result is cast to Role. Null means the user lacks the role, which
		// RoleDecision reads as not being staff.
		Role role = (Role) this.getPersistProxy().getOrmPersistence().find(stringBuilder.toString(),map);
		if(role != null){
			return role;
		}
		return null;
	}
	@Override
	public void saveOaDocumentOpinion(OaDocumentOpinion oaDocumentOpinion){
		this.getPersistProxy().getOrmPersistence().save(oaDocumentOpinion);
	}
	@Override
	public void saveOaDocument(OaDocument oaDocument){
		this.getPersistProxy().getOrmPersistence().save(oaDocument);
	}
}
