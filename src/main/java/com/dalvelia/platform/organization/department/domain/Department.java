/*
 * Simple entity for a department with a string key and a display name; both Organ and UserInfo
 * refer to it.
 */
package com.dalvelia.platform.organization.department.domain;

import java.io.Serializable;

/**
 * 部门（处室）。
 */
public class Department implements Serializable {
    private static final long serialVersionUID = 1L;
    private String departmentId;
    private String departmentName;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
