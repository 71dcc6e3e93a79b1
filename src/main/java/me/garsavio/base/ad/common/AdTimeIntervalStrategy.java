/*
 * Throttles ad display per ad type. Closing an ad stores a next-allowed time (now plus the
 * interval) in a private SharedPreferences file keyed by ad type, and showing is allowed once the
 * clock passes that time. The instance and static methods share one file, so they see each other's
 * records. initAdSharedPreference wipes every record when the process id changes.
 */
package me.garsavio.base.ad.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 广告的时间间隔策略
 *
 */
public final class AdTimeIntervalStrategy {
    private static final String SP_COMMON_AD = "SharedPreference_ad";   //广告
    private static final long DEFAULT_TIME_INTERVAL = 1800000L;     // ms
    private static final String PROCESS_ID = "process_id";

    private Context context;
    private long timeInterval = DEFAULT_TIME_INTERVAL;
    private String adType;

    /**
     * The interval is in milliseconds, like the 30-minute default.
     */
    AdTimeIntervalStrategy(Context context, String adType, long timeInterval) {
        this(context, adType);
        this.timeInterval = timeInterval;
    }

    AdTimeIntervalStrategy(Context context, String adType) {
        this.adType = adType;
        this.context = context.getApplicationContext();
    }

    /**
     * @return 是否广告下次展示时间已到
     */
    final boolean canShowAd() {
        // A missing key reads as 0, so an ad type that was never closed can show; a current time
        // equal to the stored time still blocks.
        long nextShowTime = getSP(context).getLong(adType, 0L);
        return System.currentTimeMillis() > nextShowTime;
    }

    public static boolean canShowAd(Context context,String adType){
        boolean result =false;
        // A null or empty adType always yields false.
        if(!TextUtils.isEmpty(adType)){
            long nextShowTime = getSP(context).getLong(adType, 0L);
            result = System.currentTimeMillis() > nextShowTime;
        }
        return result;
    }

    /**
     * 记录广告下次可展示的时间
     */
    final void onAdClosed() {
        // e.g. closing at time T with the default interval blocks showing until after T + 1800000.
        // apply() writes asynchronously.
        getSP(context).edit().putLong(adType, System.currentTimeMillis() + timeInterval).apply();
    }

    public static void onAdClosed(Context context,String adType,long timeInterval){
        if(!TextUtils.isEmpty(adType)) {
            getSP(context).edit().putLong(adType, System.currentTimeMillis() + timeInterval).apply();
        }
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_COMMON_AD, Context.MODE_PRIVATE);
    }

    private static void clearSP(Context context) {
        getSP(context).edit().clear().apply();
    }

    private static void storePID(Context context) {
        getSP(context).edit().putInt(PROCESS_ID, android.os.Process.myPid()).apply();
    }

    private static void clearSPAndStorePID(Context context) {
        getSP(context).edit().clear().putInt(PROCESS_ID, android.os.Process.myPid()).apply();
    }

    /**
     * 进程变化时清空本地记录的广告时间
     */
    public static void initAdSharedPreference(Context context) {
        // A stored pid of 0 means nothing is recorded yet, so the pid is stored without clearing.
        // A different pid means a new process, so all ad times are dropped and the new pid is
        // stored in one edit.
        int pId = getSP(context).getInt(PROCESS_ID, 0);
        if (pId == 0) {
            storePID(context);
        } else if (pId != android.os.Process.myPid()) { // 如果记录的pid(进程号)不是当前进程的pid，则执行清除
            clearSPAndStorePID(context);
        }
    }
}
