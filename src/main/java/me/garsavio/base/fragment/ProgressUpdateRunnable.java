/*
 * Runnable that sets the web loading fragment's progress bar to a value fixed at construction, so
 * the update can be queued and applied later.
 */
package me.garsavio.base.fragment;

final class ProgressUpdateRunnable implements Runnable {
    final WebLoadingFragment loadingFragment;
    final int progress;

    ProgressUpdateRunnable(WebLoadingFragment fragment, int i) {
        this.loadingFragment = fragment;
        this.progress = i;
    }

    @Override
    public final void run() {
        loadingFragment.mLoadingProgress.setProgress(progress);
    }
}
