/*
 * Service contract for UserInfo records that adds nothing to the generic CRUD operations keyed by
 * String.
 */
package com.dalvelia.platform.organization.userinfo.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

public interface UserInfoService extends GenericBasicService<UserInfo, String> {
}
