/*
 * Callback for the doctor home-detail request. If the activity is still alive, it hides the
 * progress dialog, reports any error and stores the returned doctor detail. It then either sends a
 * ClinicDoctorHomeActivity to the famous-doctor page or shows the normal page.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.model.network.NetworkOperation;

final class InstallAppClickListener implements DoctorDetailRequest.HomeDetailCallback {
    final ClinicDoctorHomeFragmentV8 fragment;

    InstallAppClickListener(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onDoctorHomeDetailLoadedListener(ClinicDoctorHomeDetail object, Exception exception) {
        Activity activity = this.fragment.getActivity();
        // A missing or finishing activity means the fragment cannot update its UI, so the whole
        // result is dropped.
        if (activity != null && !activity.isFinishing()) {
            this.fragment.dismissProgressDialog();
            // An error does not return early; a result object that also came back is still
            // processed below.
            if (exception != null) {
                if (exception instanceof NetworkOperation.HttpResponseException) {
                    this.fragment.showLoadErrorMsg(exception.toString());
                } else {
                    this.fragment.showToast(StringRes2.default_network_error);
                }
            }
            if (object != null) {
                this.fragment.mDoctor.doctorDetail = object.mDoctorDetail;
                // The redirect needs all three: a doctor detail, a non-empty mFamousDocPage and a
                // ClinicDoctorHomeActivity host. Missing any one falls back to the normal page,
                // which loads views only when a detail exists.
                if (object.mDoctorDetail == null || TextUtils.isEmpty(object.mFamousDocPage) || !(this.fragment.getActivity() instanceof ClinicDoctorHomeActivity)) {
                    this.fragment.showActionBarAndFragment();
                    if (object.mDoctorDetail != null) {
                        this.fragment.mDoctorName = object.mDoctorDetail.mDoctorName;
                        this.fragment.loadViews();
                        return;
                    }
                    return;
                }
                ((ClinicDoctorHomeActivity) this.fragment.getActivity()).jumpToFamous(object.mFamousDocPage);
            }
        }
    }
}
