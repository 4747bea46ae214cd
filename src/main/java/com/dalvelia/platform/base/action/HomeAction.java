package com.dalvelia.platform.base.action;

/**
 * 首页：各模块页面的入口（页面见 WEB-INF/pages/home.jsp）。
 */
public class HomeAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
}
