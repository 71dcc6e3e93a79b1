package com.talsarel.ads.config;

import android.content.Context;

import com.talsarel.ads.util.AdConstants;

/**
 * Entry of the ad SDK: the application sets it up once with its ad app id.
 */
public final class AdManager {

    private static AdManager sInstance;

    private Context mContext;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    /**
     * Keeps the application context and the app id every ad request and report carries; the
     * host of ad requests is the app's package.
     */
    public static void init(Context context, String appId) {
        getInstance().mContext = context.getApplicationContext();
        AdConstants.setAppId(appId);
        AdConstants.setHost(context.getPackageName());
    }

    public Context getContext() {
        return this.mContext;
    }
}
