/*
 * Opens OfflineClinicAppointIntroActivity with the doctor id under "clinic_doctor_id" when the
 * holder's third schedule view is clicked.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ScheduleViewThreeClickListener implements View.OnClickListener {
    final ClinicScheduleViewHold hold;
    final Context context;
    final String doctorId;

    ScheduleViewThreeClickListener(ClinicScheduleViewHold clinicScheduleViewHold, Context context, String id) {
        this.hold = clinicScheduleViewHold;
        this.context = context;
        this.doctorId = id;
    }

    @Override
    public final void onClick(View v) {
        // Navigation happens only while scheduleViewThree is VISIBLE; an invisible or gone view
        // ignores the click.
        if(hold.scheduleViewThree.getVisibility()==View.VISIBLE){
            NV.o(context, OfflineClinicAppointIntroActivity.class,"clinic_doctor_id",doctorId);
        }
    }
}
