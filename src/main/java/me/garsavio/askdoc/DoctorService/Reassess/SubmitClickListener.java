/*
 * Action-bar submit handler that ReassessActivity installs in onContinueCreate; each click calls
 * submit, which checks that a rating was chosen and sends the form.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ReassessActivity activity;

    SubmitClickListener(ReassessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
