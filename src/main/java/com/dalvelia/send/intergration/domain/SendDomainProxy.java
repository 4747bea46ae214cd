/*
 * Wrapper built through the Domain copy constructor, so it starts with the stored fields and no
 * extName.
 */
package com.dalvelia.send.intergration.domain;

import com.dalvelia.platform.permission.domain.domain.Domain;

/**
 * 发文菜单项的代理，显示名（extName）带当前用户的待办数。
 */
public class SendDomainProxy extends Domain {
    private static final long serialVersionUID = 1L;

    public SendDomainProxy(Domain domain) {
        super(domain);
    }
}
