/*
 * Timeout action for locating the city. It acts only while the given progress dialog is still
 * showing, so a locate that already ended is left alone. Otherwise it marks the locate cancelled,
 * calls dismissDialog with progress_dialog, and then calls cancelLocate.
 */
package me.garsavio.family.appoint;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;

final class LocateCityTimeoutRunnable implements Runnable {
    final LocateCityActivity activity;
    final ProgressDialogFragment fragment;

    LocateCityTimeoutRunnable(LocateCityActivity appointLocationActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = appointLocationActivity;
        this.fragment = progressDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.fragment != null && this.fragment.getDialog() != null && this.fragment.getDialog().isShowing()) {
            this.activity.mLocateCancel = true;
            this.activity.dismissDialog("progress_dialog");
            this.activity.cancelLocate();
        }
    }
}
