package me.garsavio.askdoc.DoctorService.AskDoctor;

/**
 * Retries sending the pictures chosen before the upload service was connected.
 */
final class PendingUploadRunnable implements Runnable {
    final UploadImageGridViewFragment fragment;

    PendingUploadRunnable(UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A fragment that was removed stops the retry chain here.
        if (this.fragment.isAdded()) {
            this.fragment.uploadPending();
        }
    }
}
