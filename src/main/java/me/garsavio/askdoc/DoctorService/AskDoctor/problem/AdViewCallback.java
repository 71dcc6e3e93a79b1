/*
 * Forwards banner ad events to the controller: a failed load clears the ad, and a shown ad makes
 * the controller adjust the list selection.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import com.talsarel.ads.view.BannerListener;

final class AdViewCallback implements BannerListener {

    final ProblemAdController host;

    AdViewCallback(ProblemAdController host) {
        this.host = host;
    }

    @Override
    public final void onAdFailed() {
        host.clearAd();
    }

    @Override
    public final void onAdShown() {
        host.adjustListSelection();
    }

}
