/*
 * Forwards any click on its view to WelcomeActivity.onAdClick with the StartPageAd fixed at
 * construction, so one listener instance serves exactly one ad.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.model.data.ad.StartPageAd;

final class AdClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final StartPageAd pageAd;

    AdClickListener(WelcomeActivity activity, StartPageAd pageAd) {
        this.activity = activity;
        this.pageAd = pageAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onAdClick(this.pageAd);
    }
}
