/*
 * A click handler for the profile-creation activity whose onClick does nothing, so a click on it
 * has no effect.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class IgnoreClickListener implements View.OnClickListener {
    final EHRCreateProfileActivity activity;

    IgnoreClickListener(EHRCreateProfileActivity eHRCreateProfileActivity) {
        this.activity = eHRCreateProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
