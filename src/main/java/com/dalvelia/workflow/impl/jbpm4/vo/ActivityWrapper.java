/*
 * Wraps one Activity of a process definition and returns that same reference from getActivity().
 */
package com.dalvelia.workflow.impl.jbpm4.vo;

import com.dalvelia.workflow.impl.jbpm4.model.Activity;

/**
 * 流程定义中的一个活动（名称、表单与走向见 getActivity()）。
 */
public class ActivityWrapper {
    private final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
