/*
 * Login account entity with a string key, a user name, an Organ and the linked UserInfo person
 * record.
 */
package com.dalvelia.platform.permission.user.domain;

import java.io.Serializable;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

/**
 * 平台用户（登录帐号）。其人员信息 UserInfo 与之共用主键。
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String userName;
    /**
     * The account's own organ, kept separately from UserInfo.getOrgan.
     */
    private Organ organ;
    /**
     * Other side of the shared key with UserInfo. From the User that PlatformAction.getCurrentUser
     * returns, this reaches the person's name, email and department.
     */
    private UserInfo userInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
