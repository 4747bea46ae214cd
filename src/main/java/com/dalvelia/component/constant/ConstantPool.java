/*
 * Looks up a constant bean by its class in the context held by ContextUtils, so it works only
 * after Spring has set that context. Spring's getBean(Class) throws when there is no bean of that
 * type or more than one.
 */
package com.dalvelia.component.constant;

import com.dalvelia.component.ioc.ContextUtils;

/**
 * 常量 bean（在 Spring 中配置）按类型取得。
 */
public final class ConstantPool {
    private ConstantPool() {
    }

    public static <C> C getConstant(Class<C> type) {
        return ContextUtils.getDefaultContext().getBean(type);
    }
}
