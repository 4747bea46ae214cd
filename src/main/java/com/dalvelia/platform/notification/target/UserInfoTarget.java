/*
 * Notification target that wraps one UserInfo, fixed at construction and read back through
 * getUserInfo.
 */
package com.dalvelia.platform.notification.target;

import com.dalvelia.platform.notification.Target;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

/**
 * 以一个人员为接收对象。
 */
public class UserInfoTarget implements Target {
    private UserInfo userInfo;

    public UserInfoTarget(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
