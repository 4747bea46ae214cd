package com.dalvelia.platform.notification;

/**
 * 提醒的接收对象。
 */
public interface Target {
}
