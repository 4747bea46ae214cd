package com.dalvelia.electronicsign.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 电子签章：每个用户一枚，签章图片为以 electronicSignId 为宿主的第一个附件，password 为签章密码。
 */
public class ElectronicSign implements Serializable {
    private static final long serialVersionUID = 1L;
    private String electronicSignId;
    /** 签章所属用户 */
    private User userId;
    private String password;
    private User createPerson;
    private Date createTime;
    private User modifyPerson;
    private Date modifyTime;

    public String getElectronicSignId() {
        return electronicSignId;
    }

    public void setElectronicSignId(String electronicSignId) {
        this.electronicSignId = electronicSignId;
    }

    public User getUserId() {
        return userId;
    }

    public void setUserId(User userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public User getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(User createPerson) {
        this.createPerson = createPerson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public User getModifyPerson() {
        return modifyPerson;
    }

    public void setModifyPerson(User modifyPerson) {
        this.modifyPerson = modifyPerson;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
