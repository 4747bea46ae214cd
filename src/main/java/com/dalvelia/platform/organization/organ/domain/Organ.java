/*
 * Entity for an organization unit with a key, a name and one linked Department.
 */
package com.dalvelia.platform.organization.organ.domain;

import java.io.Serializable;

import com.dalvelia.platform.organization.department.domain.Department;

/**
 * 单位（机关）。department 为收文登记时记作创建部门的本单位部门。
 */
public class Organ implements Serializable {
    private static final long serialVersionUID = 1L;
    private String organId;
    private String organName;
    /**
     * The single department linked to this unit. User and UserInfo each point at an Organ
     * independently of this link.
     */
    private Department department;

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }
}
