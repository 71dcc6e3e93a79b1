/*
 * Listens to the pedometer data model and shows or hides the banner of the HealthDailyShareDialog
 * it was built with: the banner is shown with the loaded share banner image, and hidden for any
 * other status or a missing URL.
 */
package me.garsavio.assistant.frag;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.model.DataModel;
import me.garsavio.model.pedometer.PedometerInfo;

/**
 * Shows the share banner image from the loaded pedometer info; without one the banner stays
 * hidden.
 */
final class ShareBannerLoadListener implements DataModel.ModelStatusListener {
    ShareBannerLoadListener(HealthDailyShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // Skips the update when the banner view is gone or the dialog has no activity, since
        // setImageURL is given the activity.
        if (dialog.mBanner == null || dialog.getActivity() == null) {
            return;
        }
        // Any status other than loaded, an error included, hides the banner.
        PedometerInfo info = status == DataModel.STATUS_LOADED ? (PedometerInfo) model.getData() : null;
        if (info != null && !TextUtils.isEmpty(info.shareBannerUrl)) {
            dialog.mBanner.setImageURL(info.shareBannerUrl, dialog.getActivity());
            dialog.mBanner.setVisibility(View.VISIBLE);
        } else {
            dialog.mBanner.setVisibility(View.GONE);
        }
    }

    final HealthDailyShareDialog dialog;
}
