// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// it keeps the options and user info it is given and opens the app's notification entrance
// activity as the service window.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

public class Unicorn {

    public static final String EXTRA_TITLE = "com.qiyukf.unicorn.api.Unicorn.EXTRA_TITLE";
    public static final String EXTRA_SOURCE_URI = "com.qiyukf.unicorn.api.Unicorn.EXTRA_SOURCE_URI";
    public static final String EXTRA_SOURCE_TITLE = "com.qiyukf.unicorn.api.Unicorn.EXTRA_SOURCE_TITLE";

    private static YSFOptions sOptions;
    private static String sAppKey;
    private static UnicornImageLoader sImageLoader;
    private static YSFUserInfo sUserInfo;

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sAppKey = appKey;
        sOptions = options;
        sImageLoader = imageLoader;
    }

    /**
     * True once init has been given an entrance activity to open.
     */
    public static boolean isServiceAvailable() {
        return sOptions != null && sOptions.statusBarNotificationConfig != null
                && sOptions.statusBarNotificationConfig.notificationEntrance != null;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
    }

    public static YSFUserInfo getUserInfo() {
        return sUserInfo;
    }

    public static UnicornImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isServiceAvailable()) {
            return;
        }
        Intent intent = new Intent(context, sOptions.statusBarNotificationConfig.notificationEntrance);
        intent.putExtra(EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(EXTRA_SOURCE_URI, source.uri);
            intent.putExtra(EXTRA_SOURCE_TITLE, source.title);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
