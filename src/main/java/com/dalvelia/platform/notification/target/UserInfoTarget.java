package com.dalvelia.platform.notification.target;

import com.dalvelia.platform.notification.Target;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

/**
 * 提醒的接收对象：一个人员。
 */
public class UserInfoTarget implements Target {
    private final UserInfo userInfo;

    public UserInfoTarget(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
