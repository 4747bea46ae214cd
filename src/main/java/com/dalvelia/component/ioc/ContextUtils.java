/*
 * Spring calls setApplicationContext on the bean instance it creates, and the context is kept in a
 * static field. Code built outside Spring then reaches it through the static getDefaultContext.
 * Until Spring has created this bean, getDefaultContext returns null.
 */
package com.dalvelia.component.ioc;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有 Spring 容器，供 Spring 之外创建的对象按名称取 bean。在 applicationContext.xml 中最先声明。
 */
public class ContextUtils implements ApplicationContextAware {
    /**
     * Static and shared by every instance, so one context serves the whole class loader.
     */
    private static ApplicationContext context;

    public static ApplicationContext getDefaultContext() {
        return context;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        // An instance method writes the static field, so each instance Spring creates replaces the
        // context seen by all callers.
        context = applicationContext;
    }
}
