// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// the options init takes.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
}
