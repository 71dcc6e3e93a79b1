/*
 * Runs on the main thread after a successful load. It marks the page as loaded, so getItemPosition
 * keeps it, and hides both the progress bar and the reload button.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class LoadSuccessTask implements Runnable {

    private final ImageLoadCallback callback;

    LoadSuccessTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The write is skipped if the result list is too short for this index.
        if (callback.index < callback.adapter.mUrisResult.size()) {
            callback.adapter.mUrisResult.set(callback.index,
                    ImageViewPagerAdapter.REQUEST_IMAGE_SUC);
        }

        callback.progressBar.setVisibility(View.GONE);
        callback.reloadView.setVisibility(View.GONE);
    }
}
