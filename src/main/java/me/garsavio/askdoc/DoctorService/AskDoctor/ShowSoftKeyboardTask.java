/*
 * Runnable that opens the soft keyboard on mContentEdit, letting callers schedule it; mContentEdit
 * is read at run time.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.cyutil.os.AppUtils;

final class ShowSoftKeyboardTask implements Runnable {
    final StartAskActivity activity;

    ShowSoftKeyboardTask(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(activity, activity.mContentEdit);
    }
}
