/*
 * Persistent category for received documents, scoped by department and unit references. It carries
 * create and modify audit fields and an integer status used for soft delete. It holds no logic,
 * and each field is a plain getter and setter pair.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 收文公文类别。docTypeStatus 1 为有效，0 为已删除（软删除）。
 */
public class DocType implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key string; nothing in this class generates it.
     */
    private String docTypeId;

    /**
     * Display name; uniqueness is not checked here.
     */
    private String docTypeName;

    /**
     * Optional free-text description.
     */
    private String docTypeDesc;

    /**
     * Integer wrapper, so besides the two documented values it can also be null, which callers
     * must treat themselves.
     */
    private Integer docTypeStatus;

    /**
     * When the category was created, set by the caller.
     */
    private Date createTime;

    /**
     * Creator, held as a User object.
     */
    private User createPerson;

    /**
     * Holds the Department object itself despite the Id suffix.
     */
    private Department departmentId;

    /**
     * Holds the Organ object itself despite the Id suffix.
     */
    private Organ organId;

    /**
     * Last modifier; set by the caller on each edit, not by this class.
     */
    private User modifyPerson;

    /**
     * Time of the last edit, paired with modifyPerson.
     */
    private Date modifyTime;

    public String getDocTypeId() {
        return docTypeId;
    }

    public void setDocTypeId(String docTypeId) {
        this.docTypeId = docTypeId;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getDocTypeDesc() {
        return docTypeDesc;
    }

    public void setDocTypeDesc(String docTypeDesc) {
        this.docTypeDesc = docTypeDesc;
    }

    public Integer getDocTypeStatus() {
        return docTypeStatus;
    }

    public void setDocTypeStatus(Integer docTypeStatus) {
        this.docTypeStatus = docTypeStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public User getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(User createPerson) {
        this.createPerson = createPerson;
    }

    public Department getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Department departmentId) {
        this.departmentId = departmentId;
    }

    public Organ getOrganId() {
        return organId;
    }

    public void setOrganId(Organ organId) {
        this.organId = organId;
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
