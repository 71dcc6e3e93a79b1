/*
 * Opens the appointment intro screen for one doctor when the second schedule slot in a
 * ClinicScheduleViewHold is tapped. The doctor id and context are fixed at construction, so a
 * holder shown for another doctor needs a new listener.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ScheduleTwoClickListener implements View.OnClickListener {
    final ClinicScheduleViewHold hold;
    final Context context;
    final String doctorId;

    ScheduleTwoClickListener(ClinicScheduleViewHold clinicScheduleViewHold, Context context, String doctorId) {
        this.hold = clinicScheduleViewHold;
        this.context = context;
        this.doctorId = doctorId;
    }

    @Override
    public final void onClick(View view) {
        // Taps on a hidden second slot are ignored.
        if (this.hold.scheduleViewTwo.getVisibility() == View.VISIBLE) {
            NV.o(this.context, OfflineClinicAppointIntroActivity.class, "clinic_doctor_id", this.doctorId);
        }
    }
}
