/*
 * Click handler that calls submit on PatientManageActivity with the mFrom value read at click
 * time.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener {
    final PatientManageActivity activity;

    SubmitClickListener2(PatientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submit(activity.mFrom);
    }
}
