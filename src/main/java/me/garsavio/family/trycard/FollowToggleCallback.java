/*
 * Applies the outcome of a follow or unfollow request to the home page. On success it flips the
 * cached follow flag, logs the new state and restyles the button. On failure it only shows a
 * network error toast, leaving the flag unchanged.
 */
package me.garsavio.family.trycard;

import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.utils.EventLogger;

final class FollowToggleCallback implements OperationListener {
    final ClinicDoctorTrycardHomeActivity activity;

    FollowToggleCallback(ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        ClinicDoctorTrycardDetail detail = this.activity.mDoctorTryCardDetail;
        // The server response is not read; the new state is the inverse of the cached one. For
        // example, true becomes false and the event logs "Cancel".
        boolean followed = this.activity.mDoctorTryCardDetail.mDoctorInfo.mHasFollowed ? false : true;
        detail.mDoctorInfo.mHasFollowed = followed;
        EventLogger.getInstance(this.activity).addEvent("DocHomePageFollowDoctor", "focus_cancel", this.activity.mDoctorTryCardDetail.mDoctorInfo.mHasFollowed ? "Focus" : "Cancel");
        this.activity.setFollowStatus();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(StringRes2.default_network_error);
    }
}
