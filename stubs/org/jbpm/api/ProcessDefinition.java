/*
 * Stand-in for the workflow library's process-definition type, which cannot be had: the members
 * the application calls. The project's engine (com.dalvelia.workflow.impl.jbpm4) implements it.
 */
package org.jbpm.api;

public interface ProcessDefinition {
    /** 流程定义编号（key-版本）。 */
    String getId();

    String getName();
}
