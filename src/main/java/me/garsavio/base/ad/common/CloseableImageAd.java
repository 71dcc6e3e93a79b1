/*
 * An image ad that can be throttled after it is closed. An AdTimeIntervalStrategy for its ad type
 * decides whether it may show and records the close time. With no strategy, as after the XML
 * constructors, the ad may always show and closing records nothing.
 */
package me.garsavio.base.ad.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片广告，附加了关闭事件
 */
public class CloseableImageAd extends ImageAd {
    // 不同广告不能使用同一个adType
    private String adType = "image";

    private AdTimeIntervalStrategy timeIntervalStrategy;

    public CloseableImageAd(Context context,AttributeSet atts) {
        super(context, atts);
    }

    public CloseableImageAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 一定要设置不同广告的adType，否则会导致他们互相影响
     */
    public CloseableImageAd(Context context, String adType, int timeInterval) {
        super(context);
        // The int interval widens to long and is taken as milliseconds.
        setAdTimeIntervalStrategy(adType, timeInterval);
    }

    public CloseableImageAd(Context context, String adType) {
        super(context);
        setAdTimeIntervalStrategy(adType);
    }

    /**
     * Replaces any earlier strategy and uses the default 30-minute interval.
     */
    public void setAdTimeIntervalStrategy(String adType) {
        this.adType = adType;
        timeIntervalStrategy = new AdTimeIntervalStrategy(getContext(), adType);
    }

    /**
     * 设置广告adType，关闭后的间隔时间timeInterval
     */
    public void setAdTimeIntervalStrategy(String adType, long timeInterval) {
        this.adType = adType;
        timeIntervalStrategy = new AdTimeIntervalStrategy(getContext(), adType, timeInterval);
    }

    public String getAdType() {
        return adType;
    }

    public boolean canAdShow() {
        return timeIntervalStrategy == null || timeIntervalStrategy.canShowAd();
    }

    public void onAdClosed() {
        if (timeIntervalStrategy != null) {
            timeIntervalStrategy.onAdClosed();
        }
    }
}
