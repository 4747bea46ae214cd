/*
 * Stand-in for the platform's sign-in service, which is not rebuilt: a page lists the seeded
 * users and choosing one signs in as that user. There is no password.
 */
package com.dalvelia.permission.login;

import java.util.Map;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.platform.permission.user.service.UserService;

public class SignInAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private UserService userService;
    private OrmPersistence ormPersistence;
    private String userId;

    /** The users one may sign in as. */
    public String list() {
        putToRequest("users", ormPersistence.findList("from User u order by u.userId", (Map<String, Object>) null));
        return SUCCESS;
    }

    /** Puts the chosen user's LoginInfo into the session, then opens the home page. */
    public String enter() {
        if (userService.get(userId) == null) {
            addActionError("没有这个用户。");
            return list();
        }
        getRequest().getSession().setAttribute(LoginInfo.KEY, new LoginInfo(userId));
        return "home";
    }

    public String out() {
        getRequest().getSession().invalidate();
        return redirectActionResult("list");
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setOrmPersistence(OrmPersistence ormPersistence) {
        this.ormPersistence = ormPersistence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
