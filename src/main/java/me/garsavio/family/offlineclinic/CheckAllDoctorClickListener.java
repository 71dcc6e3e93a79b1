/*
 * Sends clicks to the activity's checkAllDoctor handler and passes the clicked view along
 * unchanged. The processor reference is stored but never read here.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class CheckAllDoctorClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity$$Processor processor;
    final CommunityClinicMainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.checkAllDoctor(v);
    }

    CheckAllDoctorClickListener(CommunityClinicMainActivity$$Processor processor, CommunityClinicMainActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }
}
