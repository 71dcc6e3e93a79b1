/*
 * Runs the upload failure steps for the baby profile screen: close the progress dialog, then show
 * the upload failed toast.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.family.R;

final class UploadFailedRunnable implements Runnable{

    final BabyHealthProfileActivity activity;

    UploadFailedRunnable(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.showToast(R.string.upload_failed);
    }
}
