/*
 * Wraps ConnectivityManager lookups so that a null context or a missing service gives null instead
 * of an exception; isNetworkConnected builds on getActiveNetworkInfo.
 */
package me.garsavio.cyutil.os;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * 检查网络是否处于连接状态
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        // False both when there is no active network and when the active one reports itself
        // unavailable.
        return (ni != null && ni.isAvailable());
    }

    /**
     * 获得当前正在连接/已连接的网络（可能没有）
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context returns null, so callers must check the result before use.
        if (context == null) return null;
        final ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    /**
     * 获得所有网络信息
     */
    public static NetworkInfo[] getAllNetworkInfo(Context context) {
        // Same contract as getActiveNetworkInfo: a null context or missing service gives null, not
        // an empty array.
        if (context == null) return null;
        final ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null ? null : connectivity.getAllNetworkInfo();
    }

}
