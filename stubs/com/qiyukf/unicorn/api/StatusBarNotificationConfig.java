/*
 * Stand-in for the Qiyu SDK's notification settings (com.qiyukf.unicorn.api.StatusBarNotificationConfig).
 */
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    /** Screen a tap on a chat notification opens. */
    public Class<?> notificationEntrance;
}
