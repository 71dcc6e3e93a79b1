/*
 * Handles taps on the doctor avatar, which ReassessActivity.renderView wires up with the same info
 * it has just rendered.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorAvatarClickListener implements View.OnClickListener {
    final ReassessActivity activity;
    final ReassessInfo info;

    DoctorAvatarClickListener(ReassessActivity activity, ReassessInfo reassessInfo) {
        this.activity = activity;
        info = reassessInfo;
    }

    @Override
    public final void onClick(View view) {
        NV.o(activity,
                ClinicDoctorHomeActivity.class,
                "f4",
                info.doctorId,
                "f5",
                info.doctorName);
    }
}
