/*
 * Forwards a click on the submit control to the activity's onSubmitClick, which does the work.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final EHRCreateProfileActivity activity;

    SubmitClickListener(EHRCreateProfileActivity eHRCreateProfileActivity) {
        this.activity = eHRCreateProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onSubmitClick();
    }
}
