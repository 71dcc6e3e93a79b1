/*
 * Forwards a click on the birthday field to the activity's selectBirthday, which does the actual
 * picking.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {
    final EHRCreateProfileActivity activity;

    BirthdayClickListener(EHRCreateProfileActivity eHRCreateProfileActivity) {
        this.activity = eHRCreateProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.selectBirthday();
    }
}
