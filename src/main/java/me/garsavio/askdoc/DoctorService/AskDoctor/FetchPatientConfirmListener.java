package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

/**
 * Fetches patient info together with image upload only when button 0 is pressed; other buttons do
 * nothing.
 */
final class FetchPatientConfirmListener implements DialogInterface.OnClickListener {
    final StartAskActivity activity;
    final String content;

    FetchPatientConfirmListener(StartAskActivity startaskactivity, String s) {
        activity = startaskactivity;
        content = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (i == 0)
        	activity.fetchPatientInfo(true, content);
    }
}
