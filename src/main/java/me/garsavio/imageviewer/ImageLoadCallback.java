/*
 * Receives the outcome of one page's Picasso load and posts the view updates to the main looper as
 * LoadSuccessTask or LoadErrorTask. A failure is recorded in mUrisResult here, before posting; a
 * success is recorded later by the task. Either way, getItemPosition then knows whether to keep or
 * rebuild the page.
 */
package me.garsavio.imageviewer;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ImageLoadCallback implements com.squareup.picasso.Callback {

    final ImageViewPagerAdapter adapter;
    /**
     * Page position whose slot in mUrisResult this callback writes.
     */
    final int index;
    final ProgressBar progressBar;
    final TextView reloadView;

    ImageLoadCallback(ImageViewPagerAdapter adapter, int index, ProgressBar progressBar, TextView reloadView) {
        this.adapter = adapter;
        this.index = index;
        this.progressBar = progressBar;
        this.reloadView = reloadView;
    }

    @Override
    public final void onSuccess() {
        new Handler(adapter.mContext.getMainLooper()).post(new LoadSuccessTask(this));

    }

    @Override
    public final void onError() {
        // If mUrisResult no longer covers this position, the result is dropped instead of
        // throwing.
        if (index < adapter.mUrisResult.size()) {
            adapter.mUrisResult.set(index,
                    ImageViewPagerAdapter.REQUEST_IMAGE_FAIL);
        }
        new Handler(adapter.mContext.getMainLooper()).post(new LoadErrorTask(this));
    }
}
