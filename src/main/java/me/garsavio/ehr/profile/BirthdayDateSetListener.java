/*
 * Takes the date picked for the birthday. It keeps the raw milliseconds in the activity's
 * mLastTime and shows the formatted date in the birth text view.
 */
package me.garsavio.ehr.profile;

import android.widget.TextView;

import me.garsavio.ehr.AppResources;
import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class BirthdayDateSetListener implements DateDialogCallbacks.OnDateSetListener {
    final EHRCreateProfileActivity activity;

    BirthdayDateSetListener(EHRCreateProfileActivity eHRCreateProfileActivity) {
        this.activity = eHRCreateProfileActivity;
    }

    @Override // me.garsavio.widget.dialog.date.DateDialogCallbacks.OnDateSetListener
    public final void onDateSet(DateScrollerDialog dateScrollerDialog, long time) {
        // Kept as milliseconds rather than text. This listener writes to no profile record, only
        // to this field and the view.
        this.activity.mLastTime = time;
        ((TextView) this.activity.findViewById(AppResources.EHRProfileIds.ehr_profile_tv_birth)).setText(DateScrollerDialog.getTimeStr(time));
    }
}
