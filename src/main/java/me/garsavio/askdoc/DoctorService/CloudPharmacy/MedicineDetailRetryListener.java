/*
 * Retry callback for the detail page's loading fragment: a retry tap restarts loading by calling
 * the activity's loadData.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class MedicineDetailRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final MedicineDetailActivity activity;

    MedicineDetailRetryListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.base.fragment.GarsavioLoadingFragment.RetryCallback
    public final void onRetryClicked() {
        this.activity.loadData();
    }
}
