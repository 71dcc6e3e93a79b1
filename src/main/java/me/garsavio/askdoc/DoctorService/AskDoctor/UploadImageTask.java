/*
 * Runnable that calls StartAskActivity.uploadOnlyImage when run, so the upload can be posted or
 * scheduled.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

final class UploadImageTask implements Runnable {
    final StartAskActivity activity;

    UploadImageTask(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.uploadOnlyImage();
    }
}
