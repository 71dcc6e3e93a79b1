/*
 * Runnable that closes the progress dialog and shows the upload-failed toast, packaged as a
 * Runnable so it can be queued to run later.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.family.AppResourceIds;

final class UploadFailRunnable implements Runnable {
    final HealthProfileActivity activity;

    UploadFailRunnable(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void run() {
        activity.dismissProgressDialog();
        activity.showToast(AppResourceIds.StringRes2.upload_failed);
    }
}
