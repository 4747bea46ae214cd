/*
 * Session-stored login record that keeps only the user's primary key. Each getActor call looks the
 * User up through the ormPersistence bean reached via ContextUtils and wraps it in a SysUser.
 * Because only the id is kept, the session stays small and the User is read fresh from the store
 * rather than from a copy saved at login.
 */
package com.dalvelia.permission.login;

import java.io.Serializable;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;

/**
 * 登录信息，保存在 HTTP 会话中（键为 KEY）。只记用户主键，操作者在当前会话中重新读取。
 */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The class's fully qualified name, used as the session attribute name; it is unique per class
     * and needs no separate registry.
     */
    public static final String KEY = LoginInfo.class.getName();
    /**
     * Only the key is serialized with the session, never the User object.
     */
    private String userId;

    public LoginInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 当前操作者：一个 SysUser。用户取自本次请求的 Hibernate 会话，不另开事务，
     * 所以一次请求里多次取当前用户只查一次库。
     */
    public Object getActor() {
        OrmPersistence orm = (OrmPersistence) ContextUtils.getDefaultContext().getBean("ormPersistence");
        // Builds a new SysUser on every call; if no User has this id, whatever orm.get returns for
        // a missing row is what SysUser receives. The return type is Object, so callers cast.
        return new SysUser(orm.get(userId, User.class));
    }
}
