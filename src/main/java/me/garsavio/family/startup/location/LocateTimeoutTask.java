/*
 * Timeout posted by locateProvinceByGaode. If the progress dialog is still showing when it runs,
 * it marks locating as cancelled, closes the dialog and takes the failure path; otherwise it does
 * nothing.
 */
package me.garsavio.family.startup.location;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;

final class LocateTimeoutTask implements Runnable {
    final LocateProvinceActivity activity;
    final ProgressDialogFragment fragment;
    LocateTimeoutTask(LocateProvinceActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment != null && this.fragment.getDialog() != null && this.fragment.getDialog().isShowing()) {
            this.activity.mLocateCancel = true;
            this.activity.dismissDialog("progress_dialog");
            this.activity.cancelLocate();
        }
    }
}
