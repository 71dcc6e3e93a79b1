/*
 * A second click handler for the profile-creation activity with an empty onClick, so a click on it
 * changes no state.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class IgnoreClickListenerAlt implements View.OnClickListener {
    final EHRCreateProfileActivity activity;

    IgnoreClickListenerAlt(EHRCreateProfileActivity eHRCreateProfileActivity) {
        this.activity = eHRCreateProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
