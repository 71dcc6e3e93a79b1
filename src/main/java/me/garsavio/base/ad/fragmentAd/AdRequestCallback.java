/*
 * Receives the ad request result and hands the parsed MultiAdDetail to the fragment for rendering,
 * hiding the ad on failure or when the result is missing.
 */
package me.garsavio.base.ad.fragmentAd;

import me.garsavio.model.network.NetworkOperation;

final class AdRequestCallback implements NetworkOperation.OperationListener {
    final BannerAdFragment fragment;

    AdRequestCallback(BannerAdFragment adFragment) {
        fragment = adFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Reset runs first, so even the early-return path starts from the default state before the
        // layout is hidden.
        fragment.resetVisibility();
        if (fragment.getActivity() == null || result == null) {
            fragment.setAdVisibility(false);
            return;
        }

        MultiAdDetail data = (MultiAdDetail) result.getData();
        fragment.dispatchRender(data);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        fragment.setAdVisibility(false);
    }
}
