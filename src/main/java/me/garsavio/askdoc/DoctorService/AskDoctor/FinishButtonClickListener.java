/*
 * Click handler that runs onFinishButtonClicked on the profile-add activity only when
 * checkoutCommit returns true; a false result stops the click there.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class FinishButtonClickListener implements View.OnClickListener {
    final PatientProfileAddActivityBase activity;

    FinishButtonClickListener(PatientProfileAddActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.checkoutCommit()) {
            activity.onFinishButtonClicked();
        }
    }
}
