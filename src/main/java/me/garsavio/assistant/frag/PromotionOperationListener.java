/*
 * Handles the promotion banner request for the pedometer main screen. A result whose data has a
 * non-empty image URL sizes the image view, loads the image into it, shows it and makes it
 * clickable. A result with data but an empty image URL hides the view. A null result or null data
 * goes to the failure handler, which does nothing, so the view keeps its current state.
 */
package me.garsavio.assistant.frag;

import android.view.View;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.network.NetworkOperation;

final class PromotionOperationListener implements NetworkOperation.OperationListener {
    PromotionOperationListener(PedometerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
        } else {
            PedometerMainFragment.PedometerPromotionInfo data = (PedometerMainFragment.PedometerPromotionInfo) result.getData();
            if (!data.bannerInfo.imgUrl.isEmpty()) {
                ImageUtils.adjustHeight(fragment.mImage, 640, 100, "pedometer_ad_banner");
                fragment.mImage.setImageURL(data.bannerInfo.imgUrl, fragment.mActivity);
                fragment.mImage.setVisibility(View.VISIBLE);
                // Each successful result installs a new click listener that captures this result's
                // data.
                fragment.mImage.setOnClickListener(new PromotionBannerClickListener(this, data));
                return;
            }
            fragment.mImage.setVisibility(View.GONE);
        }
    }

    final PedometerMainFragment fragment;
}
