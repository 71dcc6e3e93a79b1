/*
 * Two-choice dialog handler on StartAskActivity. Index 0 opens picture selection with
 * selectedPictureButton(true). Any other index calls fetchPatientInfo(false, content);
 * FetchPatientConfirmListener makes that call with true.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class PictureOrPatientListener implements DialogInterface.OnClickListener {
    final StartAskActivity activity;
    final String content;

    PictureOrPatientListener(StartAskActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0)
        	activity.selectedPictureButton(true);
        else
        	activity.fetchPatientInfo(false, content);
    }
}
