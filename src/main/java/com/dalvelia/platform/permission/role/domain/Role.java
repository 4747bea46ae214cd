/*
 * Role entity with a key, a display name and the set of users who hold the role.
 */
package com.dalvelia.platform.permission.role.domain;

import java.io.Serializable;
import java.util.Set;

import com.dalvelia.platform.permission.user.domain.User;

/**
 * 角色，如“处员”。
 */
public class Role implements Serializable {
    private static final long serialVersionUID = 1L;
    private String roleId;
    private String roleChineseName;
    /**
     * Many users per role, kept in a Set so that each user appears once; User has no field
     * pointing back to its roles.
     */
    private Set<User> users;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleChineseName() {
        return roleChineseName;
    }

    public void setRoleChineseName(String roleChineseName) {
        this.roleChineseName = roleChineseName;
    }

    public Set<User> getUsers() {
        return users;
    }

    public void setUsers(Set<User> users) {
        this.users = users;
    }
}
