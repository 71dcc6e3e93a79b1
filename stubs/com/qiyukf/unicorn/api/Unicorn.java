/*
 * Stand-in for the Qiyu customer-service chat SDK (com.qiyukf.unicorn.api.Unicorn): it keeps the
 * options and the user it is given; there is no chat service behind it, so isServiceAvailable()
 * is false and the callers show their "unavailable" message.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private static String sAppKey;
    private static YSFOptions sOptions;
    private static YSFUserInfo sUserInfo;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sAppKey = appKey;
        sOptions = options;
        return true;
    }

    /** null signs the current user out of the chat. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return sUserInfo;
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    /** There is no chat screen to open; callers check isServiceAvailable() first. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
