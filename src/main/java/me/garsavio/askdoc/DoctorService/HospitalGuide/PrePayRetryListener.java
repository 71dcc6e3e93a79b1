/*
 * Reloads the payment info when retry is pressed on the loading fragment's error view, by calling
 * getPaymentInfo on HospGuidePrePayActivity again.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class PrePayRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final HospGuidePrePayActivity activity;

    PrePayRetryListener(HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void onRetryClicked() {
        this.activity.getPaymentInfo();
    }
}
