/*
 * Per-user menu hook: proxy receives a stored Domain and the current SysUser and returns the
 * Domain to display.
 */
package com.dalvelia.platform.permission.model;

import com.dalvelia.platform.permission.domain.domain.Domain;

/**
 * 模块为当前用户装饰菜单项（如加上待办数）。
 */
public interface DomainProxyFactory {

    Domain proxy(Domain domain, SysUser user);
}
