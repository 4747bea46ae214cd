/*
 * Builds the home page after login. It loads every Domain sorted by sort and, where one names a
 * proxy factory bean, replaces it with that factory's proxy for the current user. It then asks
 * every MessageProvider bean for messages for the user's info target, and puts both lists on the
 * request for the view.
 */
package com.dalvelia.platform.base.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.platform.notification.messager.Message;
import com.dalvelia.platform.notification.messager.MessageProvider;
import com.dalvelia.platform.notification.target.UserInfoTarget;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.model.DomainProxyFactory;
import com.dalvelia.platform.permission.model.SysUser;

/**
 * 首页：菜单（每项经其配置的 DomainProxyFactory 显示）、各 MessageProvider 给当前用户的提醒，以及各模块页面的入口。
 */
public class HomeAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private OrmPersistence ormPersistence;

    @Override
    @SuppressWarnings("unchecked")
    public String execute() {
        // Assumes a LoginInfo is in the session; without one the next line throws.
        LoginInfo loginInfo = (LoginInfo) getRequest().getSession().getAttribute(LoginInfo.KEY);
        // getActor returns Object, which here is a SysUser; one actor is used for all proxies and
        // messages.
        SysUser user = (SysUser) loginInfo.getActor();
        List<Domain> menu = new ArrayList<Domain>();
        // The null params map means the query takes no parameters; ordering by sort fixes the menu
        // order.
        for (Domain domain : (List<Domain>) ormPersistence.findList("from Domain d order by d.sort", (Map<String, Object>) null)) {
            // getProxyFactory names a Spring bean that must implement DomainProxyFactory; domains
            // without one are shown as stored.
            menu.add(domain.getProxyFactory() == null ? domain : ((DomainProxyFactory) ContextUtils
                    .getDefaultContext().getBean(domain.getProxyFactory())).proxy(domain, user));
        }
        putToRequest("menu", menu);
        UserInfoTarget target = new UserInfoTarget(user.getUser().getUserInfo());
        List<Message> messages = new ArrayList<Message>();
        // Every MessageProvider bean in the context contributes; bean map order decides the order
        // of messages.
        for (MessageProvider provider : ContextUtils.getDefaultContext().getBeansOfType(MessageProvider.class).values()) {
            // Both the target and the LoginInfo are passed, so providers can use either.
            messages.addAll(provider.getMessages(target, loginInfo));
        }
        putToRequest("messages", messages);
        return SUCCESS;
    }

    public void setOrmPersistence(OrmPersistence ormPersistence) {
        this.ormPersistence = ormPersistence;
    }
}
