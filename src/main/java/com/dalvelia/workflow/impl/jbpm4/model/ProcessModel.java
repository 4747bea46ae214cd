/*
 * Parses jPDL bytes into an in-memory process. Each element child of the root becomes an Activity,
 * named by its name attribute and typed by its tag, together with its transition children. The
 * engine caches one model per definition id and navigates it by activity name, by the start
 * activity and by the first task.
 */
package com.dalvelia.workflow.impl.jbpm4.model;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jbpm.api.model.ActivityCoordinates;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.dalvelia.workflow.core.exception.WorkflowException;

/**
 * 解析后的 jPDL 流程定义：process 的 key、name 及其活动（start、task、decision、end）与走向。
 */
public class ProcessModel {
    private final String key;
    private final String name;
    private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();
    private Activity start;

    private ProcessModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public static ProcessModel parse(byte[] jpdl) {
        Element process;
        try {
            process = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(jpdl)).getDocumentElement();
        } catch (Exception e) {
            // Any parser failure, including malformed XML, surfaces as a WorkflowException with
            // the parser's message.
            throw new WorkflowException("流程定义文件无法解析：" + e.getMessage());
        }
        String name = process.getAttribute("name");
        String key = process.getAttribute("key");
        // An empty key attribute falls back to the name; if both are empty, the check below
        // rejects the definition.
        ProcessModel model = new ProcessModel(key.isEmpty() ? name : key, name);
        for (Element e : children(process, null)) {
            String type = e.getTagName();
            List<Element> handlers = children(e, "handler");
            Activity a = new Activity(e.getAttribute("name"), type, attr(e, "form"), attr(e, "assignee"),
                    handlers.isEmpty() ? null : handlers.get(0).getAttribute("class"), attr(e, "expr"), box(e));
            for (Element t : children(e, "transition")) {
                String to = t.getAttribute("to");
                // A transition without a name is named after its target, so to="Office" with no
                // name gets the name "Office". Only direction="back" marks a transition as back.
                a.getTransitions().add(new Transition(t.getAttribute("name").isEmpty() ? to : t.getAttribute("name"),
                        to, "back".equals(t.getAttribute("direction"))));
            }
            // A repeated activity name replaces the earlier activity in the map.
            model.activities.put(a.getName(), a);
            if ("start".equals(type)) {
                // When there are several start elements, the last one wins.
                model.start = a;
            }
        }
        if (model.key.isEmpty() || model.start == null) {
            throw new WorkflowException("流程定义缺少 key 或 start 活动");
        }
        return model;
    }

    /**
     * A null tag keeps every element child; text and comment nodes are always dropped.
     */
    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String attr(Element e, String name) {
        // An absent attribute gives null, whereas getAttribute alone would give "".
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static ActivityCoordinates box(Element e) {
        if (!e.hasAttribute("g")) {
            return null;
        }
        // The g attribute must hold four comma-separated integers, with spaces allowed: "10, 20,
        // 80, 40" gives ActivityCoordinates(10, 20, 80, 40). Fewer parts or non-numeric parts
        // throw.
        String[] g = e.getAttribute("g").split(",");
        return new ActivityCoordinates(Integer.parseInt(g[0].trim()), Integer.parseInt(g[1].trim()),
                Integer.parseInt(g[2].trim()), Integer.parseInt(g[3].trim()));
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /** 名为 name 的活动，没有时为 null。 */
    public Activity getActivity(String name) {
        return activities.get(name);
    }

    public Activity getStart() {
        return start;
    }

    /** 开始之后的第一个任务。 */
    public Activity getFirstTask() {
        // Needs the start activity to have a forward transition; the result is whatever activity
        // that transition targets.
        return getActivity(start.getTransition(false).getTo());
    }

    /** 全部任务活动，第一个任务在最前，其余按定义顺序。 */
    public List<Activity> getTasks() {
        List<Activity> tasks = new ArrayList<Activity>();
        tasks.add(getFirstTask());
        for (Activity a : activities.values()) {
            // Compared by identity, so the first task is not added twice.
            if ("task".equals(a.getType()) && a != tasks.get(0)) {
                tasks.add(a);
            }
        }
        return tasks;
    }
}
