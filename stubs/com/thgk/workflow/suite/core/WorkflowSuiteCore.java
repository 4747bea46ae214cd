/*
 * Stand-in for the workflow suite's administration service, which cannot be had: deploying,
 * removing and drawing definitions, handed on to the project's workflow engine.
 */
package com.thgk.workflow.suite.core;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;

public class WorkflowSuiteCore {
    private final JbpmEngine engine;

    public WorkflowSuiteCore(JbpmEngine engine) {
        this.engine = engine;
    }

    public boolean isExistWorkflow(String processKey) {
        return engine.getNewestProcessDefinition(processKey) != null;
    }

    /** Deploys the *.jpdl.xml and *.png held in the zip. */
    public void deployWorkflowFile(ZipInputStream zip) throws Exception {
        engine.deploy(zip);
    }

    /** True while instances of the key are running. */
    public boolean isProcessInActive(String processKey) {
        return engine.hasActiveInstances(processKey);
    }

    public void removeWorkflow(String processKey) {
        engine.remove(processKey);
    }

    /** The PNG diagram of the newest version; empty when there is none. */
    public InputStream exportWorkflowPNG(String processKey) {
        return engine.getDiagram(processKey);
    }
}
