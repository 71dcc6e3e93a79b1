/*
 * Task that opens the soft keyboard for mNameView of the profile-add activity when run. It passes
 * the application context rather than the activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.cyutil.os.AppUtils;

final class ShowNameKeyboardRunnable implements Runnable {
    final PatientProfileAddActivityBase activity;

    ShowNameKeyboardRunnable(PatientProfileAddActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(activity.getApplicationContext(), activity.mNameView);
    }
}
