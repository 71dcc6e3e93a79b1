/*
 * Retry handler for the list's error state. It reloads the first page in the full loading state
 * with the cache turned off.
 */
package me.garsavio.base.activity;

import me.garsavio.widget.widget.RetryListener;

final class RetryLoadingListener implements RetryListener {

    final RefreshableNLoadMoreListActivity40 activity;

    RetryLoadingListener(RefreshableNLoadMoreListActivity40 activity) {
        this.activity = activity;
    }

    @Override// RetryListener
    public final void retryLoadingList() {
        activity.loadDataList(false, false, false);
    }
}
