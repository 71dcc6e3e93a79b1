/*
 * Restarts the cart load when the loading view's retry is tapped, by calling the activity's
 * loadData again.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class LoadingRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final ShoppingCartActivity activity;

    LoadingRetryListener(ShoppingCartActivity a) {
        this.activity = a;
    }

    @Override
    public final void onRetryClicked() {
        this.activity.loadData();
    }
}
