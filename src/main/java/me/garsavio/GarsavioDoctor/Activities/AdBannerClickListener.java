/*
 * Click handler for a start-page ad banner: each click passes the StartPageAd it was built with to
 * onAdClick of the WelcomeActivity it holds.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.model.data.ad.StartPageAd;

final class AdBannerClickListener implements View.OnClickListener {
    final StartPageAd pageAd;
    final WelcomeActivity activity;

    AdBannerClickListener(WelcomeActivity activity, StartPageAd pageAd) {
        this.activity = activity;
        this.pageAd = pageAd;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAdClick(this.pageAd);
    }
}
