/*
 * Resolves workflow groups to users; the engine reads role members as those users.
 */
package com.dalvelia.workflow.impl.jbpm4.service;

import java.util.List;

import org.jbpm.api.identity.User;

/**
 * 流程用户与组：组即平台角色，用户编号即平台用户编号。
 */
public interface IdentitySession {
    List<User> findUsersByGroup(String groupId);
}
