/*
 * One deployed version of a process definition, holding the raw jPDL and the optional image bytes.
 * The engine creates it in deploy and reparses the jPDL when it needs the model.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

import java.util.Date;

import org.jbpm.api.ProcessDefinition;

/**
 * 已发布的流程定义（表 jbpm4_deployment）：编号 key-版本、jPDL 与流程图。
 */
public class DeployedProcess implements ProcessDefinition {
    private String id;
    private String key;
    private String name;
    private int version;
    private byte[] jpdl;
    private byte[] image;
    private Date deployTime;

    /**
     * Empty constructor for instances loaded from persistence.
     */
    public DeployedProcess() {
    }

    public DeployedProcess(ProcessModel model, int version, byte[] jpdl, byte[] image) {
        // The id joins key and version: key "doc" at version 3 gives "doc-3".
        this.id = model.getKey() + "-" + version;
        this.key = model.getKey();
        this.name = model.getName();
        this.version = version;
        this.jpdl = jpdl;
        this.image = image;
        // The deploy time is the moment of construction.
        this.deployTime = new Date();
    }

    @Override
    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public byte[] getJpdl() {
        return jpdl;
    }

    /** PNG 流程图，可能为 null。 */
    public byte[] getImage() {
        return image;
    }

    public Date getDeployTime() {
        return deployTime;
    }
}
