/*
 * Immutable wrapper around a platform User. PlatformAction.getCurrentUser casts the session's
 * login actor to this type and unwraps the User.
 */
package com.dalvelia.platform.permission.model;

import java.io.Serializable;

import com.dalvelia.platform.permission.user.domain.User;

/**
 * 安全体系中的操作者，包装平台用户。
 */
public class SysUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private User user;

    public SysUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
