package com.talsarel.ads.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.talsarel.ads.config.AdConfig;
import com.talsarel.ads.request.AdRequester;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.DeviceInfo;
import com.talsarel.ads.util.SdkConstants;

import java.util.UUID;

/**
 * @ClassName: BannerAdView
 * @Description: View that requests and shows a banner ad.
 */

public final class BannerAdView extends FrameLayout {

    /** BannerListener who can get banner event call back. */
    BannerListener listener;

    String adId;

    String requestId;

    Context activity;

    private String adSpace;

    private String adType;

    private boolean disabledAtInit;
    
    public BannerAdView(Activity activity, String adId, String adSpace, String adType) {
        // The private constructor only sets up the FrameLayout. Everything else is done here after
        // it.
        this(activity);

        this.adId = adId;
        this.adSpace = adSpace;
        this.adType = adType;
        AdLog.info("BannerAdView","init");
        this.activity = activity;
        try {
            // Each view gets its own requestId, which is used to link the status, fail, show and
            // click reports for one load.
            requestId = UUID.randomUUID().toString();
        } catch (Throwable e) {
            requestId = System.currentTimeMillis() + "_"
                    + DeviceInfo.getOpenUdid() + "_" + String.valueOf(Math.random());
        }
        
        // The listener is always null here, because setListener can only be called after the
        // constructor returns. So a disabled SDK reports its status here and setListener
        // delivers the failure.
        if (!AdConfig.getInstance().adEnabled) {
            disabledAtInit = true;
            AdReporter.doErrorPing(SdkConstants.DISABLED_CODE, 2, "", requestId);
            if (null != listener) {
                postToUi(new BannerFailNotifier(this));
            }
            return;
        }

        // Send the ad request to the server.
        AdLog.info("BannerAdView","initBannerAd");
        // The request starts from inside the constructor. A listener set afterwards gets later
        // callbacks only if it is set before they arrive.
        AdRequester.requestAd(AdConstants.APPID, this.adId,
                new BannerAdHandler(this, activity, 3));

    }
    
    /**
     * Instantiates a new ad view.
     * 
     * @param context
     *            the context
     */
    private BannerAdView(Activity context) {
        super(context);
    }

    /**
     * Ui线程处理数据
     * @param run
     */
    void postToUi(Runnable run) {
        // activity holds the constructor's Activity, so the cast always succeeds. Runnables are
        // silently dropped if activity is null.
        if (null != activity) {
            ((Activity) activity).runOnUiThread(run);
        }
    }

    /**
     * Sets the listener.
     * 
     * @param listener
     *            the new listener
     */
    public final void setListener(BannerListener listener) {
        this.listener = listener;
        if (disabledAtInit && null != listener) {
            postToUi(new BannerFailNotifier(this));
        }
    }

}
