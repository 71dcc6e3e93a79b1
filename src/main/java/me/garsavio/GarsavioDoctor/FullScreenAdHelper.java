/*
 * Tracks timing for full-screen start-page ads. It exposes the 24-hour threshold used on resume
 * and, at most once per seven days, clears old ad pictures, keeping the last clean time in its own
 * preferences file.
 */
package me.garsavio.GarsavioDoctor;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.model.datamanager.StartPageAdManager;

public final class FullScreenAdHelper {

    public static final int LIMIT_TIME = 86400000; // 24小时 24*60*60*1000

    // 清空过期广告文件
    private static final String LAST_CLEAN_AD_TIME = "last_clean_ad_time";
    private static final int CLEAN_INTERVAL = 604800000; // 7天 7*24*60*60*1000
    private static final String SP_FULL_SCREEN_AD = "sp_full_screen_ad";

    private static SharedPreferences sp;

    public static SharedPreferences getSharedPreferences(Context pContext) {
        // Cached in a static on first call, so later calls return the same preferences whatever
        // context they pass.
        if (sp == null){
            sp = pContext.getSharedPreferences(SP_FULL_SCREEN_AD, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void checkFullScreenAdClean(Context context) {
        // Defaults to 0, so the first run always cleans: now minus 0 far exceeds 604,800,000 ms.
        long lastCleanTime = getSharedPreferences(context).getLong(LAST_CLEAN_AD_TIME, 0);
        long now = System.currentTimeMillis();
        if (now - lastCleanTime > CLEAN_INTERVAL) {
            StartPageAdManager startPageAdManager = new StartPageAdManager();
            startPageAdManager.clearOldAdPic();
            getSharedPreferences(context).edit().putLong(LAST_CLEAN_AD_TIME, System
                    .currentTimeMillis()).apply();
        }
    }
}
