/*
 * Holds one general-office handling step for a received document: the handling user, their
 * suggestion text, when it happened, an ordering index, a status code and a back-link to the
 * owning DocReceive. It is a plain serializable bean with no logic, and DocReceive keeps these
 * records in its docGeneralOffices set.
 */
package com.dalvelia.oa.receive.vo;

import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

public class DocGeneralOffice implements Serializable {

    /**
     * Kept fixed at 1 so serialized instances stay readable after compatible field changes;
     * changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // Fields

    private String docGeneralOfficeId;

    /**
     * Back-reference only: setting it does not add this record to the DocReceive's
     * docGeneralOffices set, so callers update both sides.
     */
    private DocReceive docReceive;

    private User docGeneralOfficePerson;

    private String docGeneralOfficeSuggest;

    private Date docGeneralOfficeTime;

    /**
     * Integer rather than int, so null means not set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer docGeneralOfficeIndex;

    private Integer docGeneralOfficeStatus;

    public String getDocGeneralOfficeId() {
        return docGeneralOfficeId;
    }

    public void setDocGeneralOfficeId(String docGeneralOfficeId) {
        this.docGeneralOfficeId = docGeneralOfficeId;
    }

    public DocReceive getDocReceive() {
        return docReceive;
    }

    public void setDocReceive(DocReceive docReceive) {
        this.docReceive = docReceive;
    }

    public User getDocGeneralOfficePerson() {
        return docGeneralOfficePerson;
    }

    public void setDocGeneralOfficePerson(User docGeneralOfficePerson) {
        this.docGeneralOfficePerson = docGeneralOfficePerson;
    }

    public String getDocGeneralOfficeSuggest() {
        return docGeneralOfficeSuggest;
    }

    public void setDocGeneralOfficeSuggest(String docGeneralOfficeSuggest) {
        this.docGeneralOfficeSuggest = docGeneralOfficeSuggest;
    }

    /**
     * Returns the stored Date itself, so changing the result changes this record.
     */
    public Date getDocGeneralOfficeTime() {
        return docGeneralOfficeTime;
    }

    public void setDocGeneralOfficeTime(Date docGeneralOfficeTime) {
        this.docGeneralOfficeTime = docGeneralOfficeTime;
    }

    public Integer getDocGeneralOfficeIndex() {
        return docGeneralOfficeIndex;
    }

    public void setDocGeneralOfficeIndex(Integer docGeneralOfficeIndex) {
        this.docGeneralOfficeIndex = docGeneralOfficeIndex;
    }

    public Integer getDocGeneralOfficeStatus() {
        return docGeneralOfficeStatus;
    }

    public void setDocGeneralOfficeStatus(Integer docGeneralOfficeStatus) {
        this.docGeneralOfficeStatus = docGeneralOfficeStatus;
    }

}
