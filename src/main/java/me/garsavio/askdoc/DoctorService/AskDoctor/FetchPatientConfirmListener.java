/*
 * Dialog listener that carries text captured when it was built. Index 0 calls
 * fetchPatientInfo(true, content), and any other index does nothing. PictureOrPatientListener
 * makes the same call with false.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class FetchPatientConfirmListener implements DialogInterface.OnClickListener {
    final StartAskActivity activity;
    final String content;

    FetchPatientConfirmListener(StartAskActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0)
        	activity.fetchPatientInfo(true, content);
    }
}
