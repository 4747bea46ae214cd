/*
 * A transition of the parsed model. It relies on the jBPM TransitionImpl for its name and adds the
 * target activity name and the back flag.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

import org.jbpm.pvm.internal.model.TransitionImpl;

/**
 * 流程定义中的走向：名称（通常即目标活动名）、目标活动，以及是否为退回（direction="back"）。
 */
public class Transition extends TransitionImpl {
    private final String to;
    private final boolean back;

    public Transition(String name, String to, boolean back) {
        super(name);
        this.to = to;
        this.back = back;
    }

    public String getTo() {
        return to;
    }

    public boolean isBack() {
        return back;
    }
}
