/*
 * Part of the sign-in stand-in: an action request without a signed-in user goes to the
 * sign-in page first.
 */
package com.dalvelia.permission.login;

import org.apache.struts2.ServletActionContext;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

public class LoginInterceptor extends AbstractInterceptor {
    private static final long serialVersionUID = 1L;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        if (invocation.getAction() instanceof SignInAction
                || ServletActionContext.getRequest().getSession().getAttribute(LoginInfo.KEY) != null) {
            return invocation.invoke();
        }
        return "signin";
    }
}
