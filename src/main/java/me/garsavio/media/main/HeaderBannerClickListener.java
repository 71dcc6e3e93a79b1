package me.garsavio.media.main;

import android.view.View;

import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.model.utils.EventLogger;

/**
 * Logs a hot banner tap, then hands the banner to DailyLoginRunnable.onBannerClick with the adapter's context.
 */
final class HeaderBannerClickListener implements View.OnClickListener {
    final HeaderPagerAdapter headerAdapter;
    final BannerInfo bannerInfo;

    HeaderBannerClickListener(HeaderPagerAdapter headerAdapter, BannerInfo bannerInfo) {
        this.headerAdapter = headerAdapter;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(headerAdapter.mContext).addEvent("TalkHotBanner");
        DailyLoginRunnable.onBannerClick(headerAdapter.mContext, this.bannerInfo);
    }
}
