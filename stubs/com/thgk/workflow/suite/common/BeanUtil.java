/*
 * Stand-in for the workflow suite's bean helper, which cannot be had: a bean's readable
 * properties as a map for the pages.
 */
package com.thgk.workflow.suite.common;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

public final class BeanUtil {
    private BeanUtil() {
    }

    /** The readable properties of bean (none for null); with skipNull, null values are left out. */
    public static Map<String, Object> bean2map(Object bean, boolean skipNull) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (bean != null) {
            BeanWrapperImpl wrapper = new BeanWrapperImpl(bean);
            for (PropertyDescriptor p : wrapper.getPropertyDescriptors()) {
                Object value = p.getReadMethod() == null || "class".equals(p.getName()) ? null
                        : wrapper.getPropertyValue(p.getName());
                if (value != null || !skipNull) {
                    map.put(p.getName(), value);
                }
            }
        }
        return map;
    }
}
