/*
 * Click handler that forwards every click to the loading fragment's callback as onRetryClicked,
 * ignoring the clicked view.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final GarsavioLoadingFragment loadingFragment;

    RetryClickListener(GarsavioLoadingFragment fragment) {
        this.loadingFragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.loadingFragment.mCallback.onRetryClicked();
    }
}
