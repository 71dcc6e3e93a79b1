/*
 * Hides the self-check ad when its close control is tapped. It also stores in the "self_check_ad"
 * preferences a time before which the ad stays suppressed, computed as now plus the banner's
 * getXTime() value counted in minutes.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import me.garsavio.model.data.SelfBanner;

final class AdCloseListener implements View.OnClickListener {
    final SelfBanner banner;
    final SelfCheckHomeActivity activity;

    AdCloseListener(SelfCheckHomeActivity activity, SelfBanner selfBanner) {
        this.activity = activity;
        this.banner = selfBanner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.mAdLayout.setVisibility(View.GONE);
        SharedPreferences preference = this.activity.getSharedPreferences("self_check_ad", Context.MODE_PRIVATE);
        // For example, a getXTime() of 30 adds 30 * 60 * 1000 = 1,800,000 ms to the current epoch
        // time.
        long time = System.currentTimeMillis() + (this.banner.getXTime() * 60 * 1000);
        preference.edit().putLong("sf_forbidden_time", time).commit();
    }
}
