/*
 * Dialog click handler. Only when the dialog reports index 0 does it ask StartAskFamousActivity to
 * fetch patient info, passing true plus the content and extra info captured at construction. Any
 * other index does nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class FetchPatientInfoClickListener implements DialogInterface.OnClickListener {
    FetchPatientInfoClickListener(final StartAskFamousActivity activity, final String content, final String extraInfo) {
        this.activity = activity;
        this.content = content;
        this.extraInfo = extraInfo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0)
            this.activity.fetchPatientInfo(true, content, extraInfo);
    }

    final StartAskFamousActivity activity;
    final String content;
    final String extraInfo;
}
