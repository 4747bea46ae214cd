/*
 * Stand-in for the workflow library's transition type, which cannot be had: a transition of a
 * process definition, known by its name. The project's engine extends it with its target.
 */
package org.jbpm.pvm.internal.model;

public class TransitionImpl {
    private final String name;

    public TransitionImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
