/*
 * One activity of a parsed process definition: its form name, assignee, decision handler or
 * expression, diagram box and outgoing transitions. ProcessModel.parse creates it through the
 * package-private constructor and fills its transitions through getTransitions. The engine then
 * looks transitions up by name, by target or by direction.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

import java.util.ArrayList;
import java.util.List;

import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.pvm.internal.model.TransitionImpl;

/**
 * 流程定义中的活动：start、task、decision 或 end。任务有表单名与执行人，决策有处理类（handler）或按变量（expr="#{变量}"）选走向。
 */
public class Activity {
    private final String name;
    private final String type;
    private final String form;
    private final String assignee;
    private final String handler;
    private final String expr;
    private final ActivityCoordinates coordinates;
    private final List<Transition> transitions = new ArrayList<Transition>();

    Activity(String name, String type, String form, String assignee, String handler, String expr,
            ActivityCoordinates coordinates) {
        this.name = name;
        this.type = type;
        this.form = form;
        this.assignee = assignee;
        this.handler = handler;
        this.expr = expr;
        this.coordinates = coordinates;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /** 表单名（Spring bean 名）。 */
    public String getForm() {
        return form;
    }

    public String getAssignee() {
        return assignee;
    }

    public String getHandler() {
        return handler;
    }

    public String getExpr() {
        return expr;
    }

    public ActivityCoordinates getCoordinates() {
        return coordinates;
    }

    /** 全部走向的副本，可以修改。 */
    public List<? extends TransitionImpl> getOutgoingTransitions() {
        // Builds a fresh list on each call, so callers cannot change the activity's transitions
        // through it.
        return new ArrayList<Transition>(transitions);
    }

    /**
     * Returns the live list; the parser adds to it while building the model.
     */
    List<Transition> getTransitions() {
        return transitions;
    }

    /** 名称或目标活动为 name 的走向，没有时为 null。 */
    public Transition getTransition(String name) {
        // Names are searched before targets. With transitions "agree"→"Office" and
        // "Office"→"Archive", getTransition("Office") returns the second one by its name. A call
        // with "Archive" matches no name and then finds the second one by its target.
        for (Transition t : transitions) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        for (Transition t : transitions) {
            if (t.getTo().equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** 第一条前进（back 为 false）或退回（back 为 true）的走向，没有时为 null。 */
    public Transition getTransition(boolean back) {
        // When several transitions share the direction, definition order decides which one is
        // returned.
        for (Transition t : transitions) {
            if (t.isBack() == back) {
                return t;
            }
        }
        return null;
    }
}
