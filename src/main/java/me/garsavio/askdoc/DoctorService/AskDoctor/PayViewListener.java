/*
 * Passes doctor home service callbacks to the activity; on success the pay view refreshes with the
 * activity's current doctor id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class PayViewListener implements ClinicDoctorHomeActivity.DoctorHomeServiceListener {
    final ClinicDoctorHomeActivity activity;

    PayViewListener(ClinicDoctorHomeActivity clinicDoctorHomeActivity) {
        activity = clinicDoctorHomeActivity;
    }

    public final void onSuccess(String type, ClinicDoctorDetail clinicDoctorDetail, boolean isSuccess, boolean hasAnimation) {
        activity.refreshPayView(clinicDoctorDetail, type, activity.mDoctorId, isSuccess, hasAnimation);
    }

    public final void onServiceClick() {
        // A service click does nothing until the pay fragment exists; after that it starts a
        // purchase.
        if(activity.mPayFragment != null)
            activity.mPayFragment.clickPurchase();
    }
}
