/*
 * Wraps a menu Domain by passing it to the superclass constructor; it adds no fields or overrides
 * of its own.
 */
package com.dalvelia.oa.receive.intergration.domain;

import com.dalvelia.platform.permission.domain.domain.Domain;

/**
 * 收文菜单项的代理，显示名（extName）带当前用户的待办数。
 */
public class ReceiveDomainProxy extends Domain {
    /**
     * Fixed serial version for the serialized Domain state inherited here.
     */
    private static final long serialVersionUID = 1L;

    public ReceiveDomainProxy(Domain domain) {
        super(domain);
    }
}
