/*
 * On each global layout pass, shows or hides the controller's ad view depending on whether the
 * host activity wants ads, then lets the controller update.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.view.ViewTreeObserver;

final class AdVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ProblemAdController host;
    final View view;

    AdVisibilityListener(ProblemAdController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (host.mAdView != null) {
            host.mAdView.setVisibility(host.mHostActivity.needShowAd() ? View.VISIBLE : View.GONE);
            host.updateV();
        } else {
            // Once the controller holds no ad view, the listener removes itself so later layout
            // passes stop calling it.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
