package com.talsarel.ads.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsarel.ads.config.AdConfig;
import com.talsarel.ads.request.AdRequester;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.DeviceInfo;
import com.talsarel.ads.util.SdkConstants;

import java.util.UUID;

/**
 * @ClassName: StreamAdView
 * @Description: View that requests and shows a stream ad.
 */

public final class StreamAdView extends FrameLayout {

    /** StreamListener who can get stream event call back. */
    StreamListener listener;

    String adId;

    String requestId;

    Context context;

    ViewGroup adContainer;

    ImageView imageView;

    TextView titleView;

    TextView descView;

    private boolean disabledAtInit;
    
    /**
     * The container, image, title and content views are optional. When container is null, a layout
     * from the SDK's own resources is inflated based on the ad's style.
     */
    public StreamAdView(Activity context, String adId, ViewGroup container, ImageView image, TextView title, TextView content) {
        this(context);

        this.adId = adId;
        this.adContainer = container;
        this.imageView = image;
        this.titleView = title;
        this.descView = content;
        
        AdLog.info("StreamAdView","init");
        this.context = context;
        try {
            // The requestId links this view's status, fail, show and click reports together.
            requestId = UUID.randomUUID().toString();
        } catch (Throwable e) {
            requestId = System.currentTimeMillis() + "_"
                    + DeviceInfo.getOpenUdid() + "_" + String.valueOf(Math.random());
        }
        
        // The listener is always null here, because setListener can only run after the
        // constructor. So a disabled SDK reports its status here and setListener delivers the
        // failure.
        if (!AdConfig.getInstance().adEnabled) {
            disabledAtInit = true;
            AdReporter.doErrorPing(SdkConstants.DISABLED_CODE, 3, "", requestId);
            if (null != listener) {
                postToUi(new StreamFailNotifier(this));
            }
            return;
        }

        // Send the ad request to the server.
        AdLog.info("StreamAdView","initStreamAd");
        // The request starts inside the constructor. Callbacks that come before setListener is
        // called find no listener.
        AdRequester.requestAd(AdConstants.APPID, this.adId,
                new StreamAdHandler(this, 3, context));

    }
    
    /**
     * Instantiates a new ad view.
     * 
     * @param context
     *            the context
     */
    private StreamAdView(Activity context) {
        super(context);
    }

    /**
     * call back or notify ui.
     * @param run
     */
    void postToUi(Runnable run) {
        // The cast works because context is always the Activity passed to the constructor.
        // Runnables are dropped if it is null.
        if (null != context) {
            ((Activity) context).runOnUiThread(run);
        }
    }

    /**
     * Sets the listener.
     * 
     * @param listener
     *            the new listener
     */
    public final void setListener(StreamListener listener) {
        this.listener = listener;
        if (disabledAtInit && null != listener) {
            postToUi(new StreamFailNotifier(this));
        }
    }

}
