/*
 * Stand-in for the workflow library's execution type, which cannot be had: the variables a
 * decision handler reads.
 */
package org.jbpm.api.model;

public interface OpenExecution {
    Object getVariable(String name);
}
