// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// the activity a service notification opens.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
}
