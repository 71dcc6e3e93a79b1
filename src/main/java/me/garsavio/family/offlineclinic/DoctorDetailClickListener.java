/*
 * Routes a click on the doctor detail view to the activity's gotoDoctorDetail, passing the clicked
 * view. The processor reference is only kept.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class DoctorDetailClickListener implements View.OnClickListener {
    final OfflineClinicAppointIntroActivity$$Processor processor;
    final OfflineClinicAppointIntroActivity activity;

    DoctorDetailClickListener(OfflineClinicAppointIntroActivity$$Processor processor, OfflineClinicAppointIntroActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoDoctorDetail(view);
    }
}
