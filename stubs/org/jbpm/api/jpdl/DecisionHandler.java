/*
 * Stand-in for the workflow library's decision-handler type, which cannot be had. The project's
 * engine creates the class named in a decision of the process definition and follows the
 * transition whose name decide() returns.
 */
package org.jbpm.api.jpdl;

import java.io.Serializable;

import org.jbpm.api.model.OpenExecution;

public interface DecisionHandler extends Serializable {
    String decide(OpenExecution execution);
}
