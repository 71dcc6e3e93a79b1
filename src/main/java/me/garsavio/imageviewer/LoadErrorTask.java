/*
 * Runs on the main thread after a failed load, replacing the page's progress bar with the reload
 * button.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class LoadErrorTask implements Runnable {

    private final ImageLoadCallback callback;

    LoadErrorTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.progressBar.setVisibility(View.GONE);
        callback.reloadView.setVisibility(View.VISIBLE);
    }
}
