/*
 * Stand-in for the video call SDK's entry points (com.justalk.cloud.lemon). No call server is
 * reached: login succeeds at once for any non-empty user and is reported with the SDK's local
 * "MtcLoginOkNotification" broadcast; logout reports "MtcDidLogoutNotification".
 */
package com.justalk.cloud.lemon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import org.json.JSONObject;

public final class MtcApi {
    private static Context sContext;
    private static String sUser;

    private MtcApi() {
    }

    public static int init(Context context, String profileDir) {
        sContext = context.getApplicationContext();
        return 0;
    }

    public static int login(String user, JSONObject options) {
        if (sContext == null || TextUtils.isEmpty(user)) {
            return 1;
        }
        sUser = user;
        notify("MtcLoginOkNotification");
        return 0;
    }

    public static int logout() {
        if (sContext == null || sUser == null) {
            return 1;
        }
        sUser = null;
        notify("MtcDidLogoutNotification");
        return 0;
    }

    public static void destroy() {
        sUser = null;
        sContext = null;
    }

    private static void notify(String name) {
        LocalBroadcastManager.getInstance(sContext).sendBroadcast(new Intent(name));
    }
}
