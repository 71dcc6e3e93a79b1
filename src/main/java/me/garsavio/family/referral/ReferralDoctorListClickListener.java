/*
 * On click, passes OnlineReferralDoctorListActivity to NV.o with the activity's mReferralId as
 * "z0" and, from the detail, showClinicName as "f3", clinicNo as "f2" and secondClassCLinicNo as
 * "second_clinic_no". Keys "z0", "f2" and "second_clinic_no" are the ones the doctor-list
 * fragment's processor reads.
 */
package me.garsavio.family.referral;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ReferralDoctorListClickListener implements View.OnClickListener {
    final OnlineReferralDetailActivity activity;
    final OnlineReferralDetail detail;

    ReferralDoctorListClickListener(OnlineReferralDetailActivity activity, OnlineReferralDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    public final void onClick(View view) {
        NV.o(this.activity, OnlineReferralDoctorListActivity.class,
                "z0", activity.mReferralId,
                "f3", detail.showClinicName,
                "f2", detail.clinicNo,
                "second_clinic_no", detail.secondClassCLinicNo);
    }
}
