/*
 * Extension point: each module implements getMessages to return its notifications for a target and
 * the logged-in user.
 */
package com.dalvelia.platform.notification.messager;

import java.util.List;

import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.notification.Target;

/**
 * 模块提供的提醒；首页向每个 MessageProvider bean 取当前用户的提醒。
 */
public interface MessageProvider {

    List<Message> getMessages(Target target, LoginInfo loginInfo);
}
