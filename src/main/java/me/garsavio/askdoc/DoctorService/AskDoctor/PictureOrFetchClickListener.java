/*
 * Dialog choice handler. Index 0 calls selectedPictureButton(true). Any other index fetches
 * patient info with false, passing the content and extra info captured when the listener was
 * built.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class PictureOrFetchClickListener implements DialogInterface.OnClickListener {
    PictureOrFetchClickListener(final StartAskFamousActivity activity, final String content, final String extraInfo) {
        this.activity = activity;
        this.content = content;
        this.extraInfo = extraInfo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.selectedPictureButton(true);
        } else {
            this.activity.fetchPatientInfo(false, this.content, this.extraInfo);
        }
    }

    final StartAskFamousActivity activity;
    final String content;
    final String extraInfo;
}
