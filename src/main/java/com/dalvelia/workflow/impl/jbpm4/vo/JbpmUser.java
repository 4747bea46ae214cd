/*
 * Implements the jBPM identity User for a platform user whose id is the platform user id. Beyond
 * identity it carries two values for the current operation: the chosen executor of the next task
 * and a return flag. Department and organisation, each with a name, plus e-mail and names, are
 * filled through setters.
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

import org.jbpm.api.identity.User;

/**
 * 办理流程的用户（编号为平台用户编号），以及本次操作的指定执行人与退回标记。
 */
public class JbpmUser implements User {
    private String id;
    private String familyName;
    private String givenName;
    private String department;
    private String departmentName;
    private String organ;
    private String organName;
    private String businessEmail;
    private String zhixingren;
    /**
     * False unless set; true marks the current operation as a return rather than a normal
     * completion.
     */
    private boolean backStatus;

    public JbpmUser() {
    }

    /**
     * Only the id is set; every other field stays null and backStatus false.
     */
    public JbpmUser(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    /** 下一任务的指定执行人（平台用户编号）。 */
    public String getZhixingren() {
        return zhixingren;
    }

    public void setZhixingren(String zhixingren) {
        this.zhixingren = zhixingren;
    }

    public boolean isBackStatus() {
        return backStatus;
    }

    public void setBackStatus(boolean backStatus) {
        this.backStatus = backStatus;
    }
}
