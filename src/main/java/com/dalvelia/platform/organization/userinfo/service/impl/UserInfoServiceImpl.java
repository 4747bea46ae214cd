/*
 * Empty subclass: GenericServiceTemplate reads UserInfo from its type arguments, so every
 * inherited operation works on UserInfo with String keys.
 */
package com.dalvelia.platform.organization.userinfo.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;

public class UserInfoServiceImpl extends GenericServiceTemplate<UserInfo, String> implements UserInfoService {
}
