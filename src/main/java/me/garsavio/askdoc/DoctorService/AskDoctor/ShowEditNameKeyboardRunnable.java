/*
 * Task that opens the soft keyboard for mNameView of PatientProfileEditOldActivity40 when run. It
 * passes the activity itself as the context.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.cyutil.os.AppUtils;

final class ShowEditNameKeyboardRunnable implements Runnable {
    final PatientProfileEditOldActivity40 activity;

    ShowEditNameKeyboardRunnable(PatientProfileEditOldActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(activity, activity.mNameView);
    }
}
