/*
 * Opens the intro screen for one doctor when its view is tapped. It passes the activity, the
 * target screen class and the stored doctor id under the "clinic_doctor_id" key to NV.o.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class AppointIntroClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity activity;
    final String doctorId;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The doctor id is fixed when the listener is built, so each doctor row needs its own
        // listener instance.
        NV.o(this.activity, OfflineClinicAppointIntroActivity.class, "clinic_doctor_id", this.doctorId);
    }

    AppointIntroClickListener(CommunityClinicMainActivity activity, String doctorId) {
        this.activity = activity;
        this.doctorId = doctorId;
    }
}
