/*
 * Each instance captures one fragment and one banner when it is built, so every banner view needs
 * its own listener. The event is logged before DailyLoginRunnable.onBannerClick runs, so the tap
 * is recorded even if that call throws.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.model.utils.EventLogger;

/**
 * Logs a channel banner tap, then hands the banner to DailyLoginRunnable.onBannerClick with the activity.
 */
final class ChannelBannerClickListener implements View.OnClickListener {
    final MediaListFragment mediaFragment;
    final BannerInfo bannerInfo;

    ChannelBannerClickListener(MediaListFragment mediaFragment, BannerInfo bannerInfo) {
        this.mediaFragment = mediaFragment;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.mediaFragment.getAppContext()).addEvent("TalkChannelBanner");
        DailyLoginRunnable.onBannerClick(this.mediaFragment.getActivity(), this.bannerInfo);
    }
}
