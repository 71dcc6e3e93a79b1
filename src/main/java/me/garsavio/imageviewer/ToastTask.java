/*
 * Runnable that shows msg as a short toast over the activity, so the toast can be posted to a
 * thread with a looper, such as the main thread.
 */
package me.garsavio.imageviewer;

import android.widget.Toast;

final class ToastTask implements Runnable {

    private final ImageViewPagerActivity activity;
    private final String msg;

    ToastTask(ImageViewPagerActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
