/*
 * Wraps the submitted request parameters for a workflow form. It also carries the handling user
 * and the history task id, which the engine sets before calling the form's submit. convert binds
 * the parameters onto a new bean of a given type.
 */
package com.dalvelia.workflow.core.form;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;

import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;

/**
 * 提交的表单参数，以及办理人和正在完成的历史任务编号（由流程引擎设置）。
 */
public class Parameter {
    private final Map<String, String[]> parameters;
    private JbpmUser user;
    private String id;

    public Parameter(Map<String, String[]> parameters) {
        this.parameters = parameters;
    }

    /** 参数的第一个值，没有时为 null。 */
    public String getParameter(String name) {
        String[] values = parameters.get(name);
        // An absent name and an empty value array both give null.
        return values == null || values.length == 0 ? null : values[0];
    }

    public Map<String, String[]> getParameterMap() {
        return parameters;
    }

    /** 新建 type 的对象，把名为 prefix + 属性路径 的参数绑定上去；嵌套对象按需创建。 */
    public Object convert(Class<?> type, String prefix) {
        Object bean = BeanUtils.instantiateClass(type);
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        // Lets a path such as "author.name" create the intermediate object instead of failing on a
        // null property.
        wrapper.setAutoGrowNestedPaths(true);
        // Dates bind from yyyy-MM-dd text, and the true flag turns an empty string into null.
        wrapper.registerCustomEditor(Date.class, new CustomDateEditor(new SimpleDateFormat("yyyy-MM-dd"), true));
        for (String name : parameters.keySet()) {
            // Only names that start with the prefix and name a writable property are bound, and
            // only with their first value. For example, with prefix "doc." the parameter
            // "doc.title" sets property "title", while "other" is skipped.
            if (name.startsWith(prefix) && wrapper.isWritableProperty(name.substring(prefix.length()))) {
                wrapper.setPropertyValue(name.substring(prefix.length()), getParameter(name));
            }
        }
        return bean;
    }

    public Object convert(Class<?> type) {
        return convert(type, "");
    }

    public JbpmUser getUser() {
        return user;
    }

    /**
     * Package-private, so only StateForm, in the same package, sets the user.
     */
    void setUser(JbpmUser user) {
        this.user = user;
    }

    /** 正在完成的历史任务编号。 */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
