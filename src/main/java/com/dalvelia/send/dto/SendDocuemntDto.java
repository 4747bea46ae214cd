/*
 * Mutable carrier used both as search criteria and as a result row for outgoing-document lists. It
 * holds the document's own fields, its creator with the creating organ and department, and
 * workflow step fields for to-do, done and history views. It only holds references and does no
 * validation or copying.
 */
package com.dalvelia.send.dto;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.Date;

/**
 * 发文列表的查询条件与一行流程记录（待办、已办、流程图下的办理历史）。
 */
public class SendDocuemntDto {
    /**
     * The user on whose behalf a list is queried; it belongs to the criteria side, not to the row.
     */
    private User currentUser;
    private String documentId;
    private String title;
    /**
     * An Integer, the same type as DictionaryOption codes such as those of the secrecy_level
     * dictionary.
     */
    private Integer secrecyLevel;
    /**
     * Creator account. Organ and department are stored alongside it, not read through it.
     */
    private User createUser;
    private Organ createOrgan;
    private Department createDepartment;
    private String status;
    private Date createTime;
    /**
     * Workflow step fields, filled for history rows: the step name, who handled it and when it
     * ended.
     */
    private String activityName;
    private String executorName;
    private Date endTime;
    private String processStatus;

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSecrecyLevel() {
        return secrecyLevel;
    }

    public void setSecrecyLevel(Integer secrecyLevel) {
        this.secrecyLevel = secrecyLevel;
    }

    public User getCreateUser() {
        return createUser;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    public Organ getCreateOrgan() {
        return createOrgan;
    }

    public void setCreateOrgan(Organ createOrgan) {
        this.createOrgan = createOrgan;
    }

    public Department getCreateDepartment() {
        return createDepartment;
    }

    public void setCreateDepartment(Department createDepartment) {
        this.createDepartment = createDepartment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }
}
