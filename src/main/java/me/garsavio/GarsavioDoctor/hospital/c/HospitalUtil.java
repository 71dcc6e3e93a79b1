package me.garsavio.GarsavioDoctor.hospital.c;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;

/**
 * Static helpers for the online hospital screens; every method reads the application context from
 * GarsavioDoctorApp, so none may run before that context is set.
 */
public final class HospitalUtil {
    private static boolean IS_LOG = true;

    public static String getStringFromRes(int resId) {
        return GarsavioDoctorApp.getAppContext().getString(resId);
    }

    /**
     * Sends one event with two fixed string keys; serviceType is stored as given, null included.
     */
    public static void logFlurryEvent(String serviceType) {
        HashMap params = new HashMap();
        params.put("点击种类", "空中医院医生服务项");
        params.put("空中医院医生服务种类", serviceType);
        com.flurry.android.FlurryAgent.logEvent("空中医院服务项", params);
    }

    public static void log(String tag, String message) {
        if (IS_LOG) ;
    }

    /**
     * Returns false when there is no active network, and true while a connection is still being
     * set up.
     */
    public static boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GarsavioDoctorApp.getAppContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, so the null check must come
        // before isConnectedOrConnecting.
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnectedOrConnecting());
    }
}
