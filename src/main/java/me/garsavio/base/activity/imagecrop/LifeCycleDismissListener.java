package me.garsavio.base.activity.imagecrop;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Runs a job off the main thread while a progress dialog shows, then closes the dialog. If the
 * activity is destroyed first, the dialog closes with it.
 */
final class LifeCycleDismissListener implements ImageCropActivity.LifeCycleListener, Runnable {

    final ImageCropActivity activity;
    final ProgressDialog dialog;
    private final Runnable job;
    private final Handler handler;

    LifeCycleDismissListener(ImageCropActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.job = job;
        this.handler = handler;
        // It registers at once, so a destroy before the job starts still closes the dialog.
        activity.addLifeCycleListener(this);
    }

    @Override
    public final void run() {
        try {
            job.run();
        } finally {
            // In finally, so the dialog closes even if the job throws. It is posted because run
            // executes off the main thread.
            handler.post(new DismissRunnable(this));
        }
    }

    @Override
    public final void onActivityDestroyed(ImageCropActivity activity) {
        // The job goes on, but its dialog must not outlive the window.
        new DismissRunnable(this).run();
    }
}
