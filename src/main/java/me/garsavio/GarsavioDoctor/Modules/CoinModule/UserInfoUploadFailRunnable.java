/*
 * Reports a failed upload on UserInfoActivity by showing the upload-failed toast and then
 * dismissing the progress dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;

final class UserInfoUploadFailRunnable implements Runnable {
    final UserInfoActivity activity;

    UserInfoUploadFailRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.showToast(R.string.upload_failed);
        activity.dismissProgressDialog();
    }
}
