/*
 * On a click, passes the context, OfflineClinicAppointIntroActivity's class, the
 * "clinic_doctor_id" key and the doctor's id to NV.o.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class DoctorDetailAppointClickListener implements View.OnClickListener {
    final ClinicAllDoctorViewHold hold;
    final FamousDoctorListDetail detail;
    final Context context;

    DoctorDetailAppointClickListener(ClinicAllDoctorViewHold hold, FamousDoctorListDetail detail, Context context) {
        this.hold = hold;
        this.detail = detail;
        this.context = context;
    }

    public final void onClick(View v) {
        // A missing detail or a null doctor id makes the click do nothing.
        if (detail != null && detail.doctorId != null)
            NV.o(
            		context,
            		me.garsavio.family.offlineclinic.OfflineClinicAppointIntroActivity.class,
            		"clinic_doctor_id",
            		detail.doctorId);
    }
}
