/*
 * Forwards stream ad events to the controller the same way as the banner callback: failure clears
 * the ad, and display adjusts the list selection.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import com.talsarel.ads.view.StreamListener;

final class AdViewListener implements StreamListener {

    final ProblemAdController host;

    AdViewListener(ProblemAdController  host) {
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
