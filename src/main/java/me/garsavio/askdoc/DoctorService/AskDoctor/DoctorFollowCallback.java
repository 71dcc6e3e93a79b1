/*
 * Applies a successful follow toggle to ServiceIntroFragment. It flips mHasFollowed on the shared
 * mDoctorDetail, moves mFansCount by one, logs the action, writes the count into the rate_0
 * TextView and calls setFollowStatus. Failure only shows the default network error toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

final class DoctorFollowCallback implements NetworkOperation.OperationListener {
    final ServiceIntroFragment fragment;

    DoctorFollowCallback(ServiceIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        ClinicDoctorDetail clinicDoctorDetail = fragment.mDoctorDetail;
        clinicDoctorDetail.mHasFollowed = !clinicDoctorDetail.mHasFollowed;
        // The count moves with the flag: following from 10 fans gives 11, and unfollowing from 10
        // gives 9; no lower bound is applied.
        if (fragment.mDoctorDetail.mHasFollowed) {
            fragment.mDoctorDetail.mFansCount = 1 + fragment.mDoctorDetail.mFansCount;
        } else {
            fragment.mDoctorDetail.mFansCount = -1 + fragment.mDoctorDetail.mFansCount;
        }
        EventLogger eventLogger = EventLogger.getInstance(fragment.getActivity());
        String s;
        // The logged value is "Focus" after following and "Cancel" after unfollowing.
        if (fragment.mDoctorDetail.mHasFollowed) {
            s = "Focus";
        } else {
            s = "Cancel";
        }
        eventLogger.addEvent("DocHomePageFollowDoctor", "focus_cancel", s);
        ((TextView) fragment.findViewById(AppResourceIds.IdRes2.clinic_doctor_home_tv_rate_0)).setText("" + fragment.mDoctorDetail.mFansCount);
        fragment.setFollowStatus();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        fragment.showToast(AppResourceIds.StringRes2.default_network_error);
    }
}
