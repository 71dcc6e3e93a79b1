/*
 * Connects the loading fragment's retry action to ServiceIntroActivity.loadData, for use after
 * ServiceIntroCallback has shown a load error.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class ServiceIntroRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final ServiceIntroActivity activity;

    ServiceIntroRetryListener(ServiceIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetryClicked() {
        activity.loadData();
    }
}
