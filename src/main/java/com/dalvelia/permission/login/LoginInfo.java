package com.dalvelia.permission.login;

import java.io.Serializable;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.service.UserService;

/**
 * 登录信息，保存在 HTTP 会话中（键为 KEY）。只记用户主键，操作者在当前会话中重新读取。
 */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String KEY = LoginInfo.class.getName();
    private String userId;

    public LoginInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** 当前操作者：一个 SysUser。 */
    public Object getActor() {
        UserService userService = (UserService) ContextUtils.getDefaultContext().getBean("userService");
        return new SysUser(userService.get(userId));
    }
}
