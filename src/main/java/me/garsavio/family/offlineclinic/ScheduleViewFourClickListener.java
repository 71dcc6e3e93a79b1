/*
 * Opens OfflineClinicAppointIntroActivity with the doctor id under "clinic_doctor_id" when the
 * holder's fourth schedule view is clicked.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ScheduleViewFourClickListener implements View.OnClickListener {
    final ClinicScheduleViewHold hold;
    final Context context;
    final String doctorId;

    ScheduleViewFourClickListener(ClinicScheduleViewHold clinicScheduleViewHold, Context context, String id) {
        this.hold = clinicScheduleViewHold;
        this.context = context;
        this.doctorId = id;
    }

    @Override
    public final void onClick(View v) {
        // Navigation happens only while scheduleViewFour is VISIBLE; an invisible or gone view
        // ignores the click.
        if(hold.scheduleViewFour.getVisibility()==View.VISIBLE){
            NV.o(context, OfflineClinicAppointIntroActivity.class,"clinic_doctor_id",doctorId);
        }
    }
}
