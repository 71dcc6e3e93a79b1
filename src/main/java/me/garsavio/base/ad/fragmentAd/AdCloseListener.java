/*
 * Closes a banner on tap: records the close for the fragment's ad type, hides the whole ad layout
 * and logs a close event.
 */
package me.garsavio.base.ad.fragmentAd;

import android.view.View;

import me.garsavio.base.ad.common.AdTimeIntervalStrategy;
import me.garsavio.model.utils.EventLogger;

final class AdCloseListener implements View.OnClickListener {
    final BannerAdFragment fragment;
    final int delayMinutes;

    AdCloseListener(BannerAdFragment fragment, int delayMinutes) {
        this.fragment = fragment;
        this.delayMinutes = delayMinutes;
    }

    @Override
    public final void onClick(View view) {
        // Minutes become milliseconds, e.g. 180 gives 10,800,000.
        AdTimeIntervalStrategy.onAdClosed(fragment.getAppContext(), fragment.mType, delayMinutes * 60 * 1000);
        fragment.setAdVisibility(false);
        EventLogger.getInstance(fragment.getContext()).addEvent(fragment.getOnAdClosedLogName());
    }
}
