/*
 * Default scroll listener of the list activity. It copies each scroll state change into
 * mScrollStatus. WebOperationCallback reads that field to decide whether a page result is applied
 * now or waits.
 */
package me.garsavio.base.activity;

import android.widget.AbsListView;

final class ScrollStatusListener implements AbsListView.OnScrollListener {

    final RefreshableNLoadMoreListActivity40 activity;

    ScrollStatusListener(RefreshableNLoadMoreListActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.mScrollStatus = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {

    }
}
