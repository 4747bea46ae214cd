/*
 * Person record linked to its User account and placed in a Department and an Organ;
 * PlatformAction.getPeople lists these ordered by userInfoId.
 */
package com.dalvelia.platform.organization.userinfo.domain;

import java.io.Serializable;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

/**
 * 人员信息，主键与其登录帐号 User 的主键相同。
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Because the key is shared, a person can be loaded through UserInfoService.get with the
     * account's userId.
     */
    private String userInfoId;
    private String name;
    private String email;
    /**
     * The account side of the shared key. User.getUserInfo points back here, so the two references
     * must be set consistently.
     */
    private User user;
    /**
     * Department and organ are stored on the person itself; User keeps its own organ field
     * separately.
     */
    private Department department;
    private Organ organ;

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }
}
