/*
 * Service contract for document flow records. It adds a staff-role lookup, eviction of an object,
 * and saves for document opinions and documents.
 */
package com.dalvelia.send.service;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;

/**
 * RoleDecision depends on getStaffRole: a non-null result sends the flow to the division head
 * step.
 */
public interface DocumentService extends
		GenericBasicService<OaDocumentFlow, String> {

	/*
	 * 获取用户的处员角色，没有则返回null
	 */
	public Role getStaffRole(User currentUser);
	
	public void evict(Object obj) ;
	
	public void saveOaDocumentOpinion(OaDocumentOpinion oaDocumentOpinion);
	
	public void saveOaDocument(OaDocument oaDocument);
}
