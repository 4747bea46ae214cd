/*
 * Service contract for User accounts with only the inherited generic CRUD operations.
 */
package com.dalvelia.platform.permission.user.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

public interface UserService extends GenericBasicService<User, String> {
}
