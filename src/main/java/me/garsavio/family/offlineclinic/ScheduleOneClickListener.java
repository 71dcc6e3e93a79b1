/*
 * Opens the appointment intro screen for one doctor when the first schedule slot in a
 * ClinicScheduleViewHold is tapped. The doctor id and context are fixed when the listener is
 * built, so pointing the slot at another doctor needs a new listener.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ScheduleOneClickListener implements View.OnClickListener {
    final ClinicScheduleViewHold hold;
    final Context context;
    final String doctorId;

    ScheduleOneClickListener(ClinicScheduleViewHold clinicScheduleViewHold, Context context, String doctorId) {
        this.hold = clinicScheduleViewHold;
        this.context = context;
        this.doctorId = doctorId;
    }

    @Override
    public final void onClick(View view) {
        // Taps on a hidden first slot are ignored.
        if (this.hold.scheduleViewOne.getVisibility() == View.VISIBLE) {
            NV.o(this.context, OfflineClinicAppointIntroActivity.class, "clinic_doctor_id", this.doctorId);
        }
    }
}
