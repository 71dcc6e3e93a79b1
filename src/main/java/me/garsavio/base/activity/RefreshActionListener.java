/*
 * Passes the list view's pull-to-refresh and load-more gestures to the list activity.
 */
package me.garsavio.base.activity;

import me.garsavio.widget.widget.RefreshableListView;

final class RefreshActionListener implements RefreshableListView.RefreshListener {

    final RefreshableNLoadMoreListActivity40 activity;

    RefreshActionListener(RefreshableNLoadMoreListActivity40 activity) {
        this.activity = activity;
    }

    @Override// RefreshListener
    public final void onRefresh() {
        // Reloads the first page as a pull refresh with the cache turned off.
        activity.loadDataList(false, true, false);
    }

    @Override// RefreshListener
    public final void onLoadMore() {
        // Loads the next page. The two-argument overload allows the cache.
        activity.loadDataList(true, false);
    }
}
