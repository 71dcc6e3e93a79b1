/*
 * Closes the footer ad. If the controller still holds an ad view, it logs a close event and
 * removes that view from the list's footers; the closeable ad is told of the close in both cases.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;

import me.garsavio.base.ad.common.CloseableImageAd;

final class FooterAdCloseListener implements View.OnClickListener {

    final ProblemAdController host;
    final CloseableImageAd closeableAd;

    FooterAdCloseListener(ProblemAdController host, CloseableImageAd closeableAd) {
        this.host = host;
        this.closeableAd = closeableAd;
    }

    @Override
    public final void onClick(View view) {
        if (host.mAdView != null) {
            me.garsavio.model.utils.EventLogger.getInstance(host.mHostActivity.getApplicationContext()).addEvent("QABottomBannerClose");
            host.mHostActivity.getListView().removeFooterView(host.mAdView);
        }
        // Runs even when there is no ad view, so the ad object learns of every close.
        closeableAd.onAdClosed();
    }

}
