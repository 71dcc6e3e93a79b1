/*
 * Receives the outcome of a doctor follow or unfollow request for the doctor home pay fragment. A
 * non-null error shows the default network-error toast; otherwise it logs a follow event and tells
 * the fragment to refresh its follow status.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.model.utils.EventLogger;

final class DocHomeFollowChangeListener implements DoctorDetailRequest.FollowCallback {
    DocHomeFollowChangeListener(DocHomePayFragmentV8 target) { this.fragment = target; }

    public final void onDoctorFollowChanged(boolean changed, Exception error) {
        if (error != null) {
            this.fragment.showToast(AppResourceIds.StringRes2.default_network_error);
        } else {
            // The logged value is "Focus" when the doctor detail's mHasFollowed flag is set at
            // callback time, and "Cancel" otherwise.
            EventLogger.getInstance(this.fragment.getActivity()).addEvent("DocHomePageFollowDoctor", "focus_cancel", this.fragment.mDoctorDetail.mHasFollowed?"Focus":"Cancel");
            this.fragment.setFollowStatus(true);
        }
    }

    final DocHomePayFragmentV8 fragment;
}
