/*
 * Implementation that takes all its behaviour from GenericServiceTemplate, which resolves User as
 * the entity class from the type arguments.
 */
package com.dalvelia.platform.permission.user.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;

public class UserServiceImpl extends GenericServiceTemplate<User, String> implements UserService {
}
