/*
 * Stands in for the fragment's scroll listener while a loaded page waits to be shown. It copies
 * each scroll state into the fragment, and when the list goes idle it restores the default
 * listener and posts a ScrollRefreshTask that applies the held data.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.widget.AbsListView;

final class LimitedBuyDocScrollListener implements AbsListView.OnScrollListener {
    final LimitedBuyDocLoadCallback callback;
    final LimitedBuyDocList doctorList;

    LimitedBuyDocScrollListener(LimitedBuyDocLoadCallback limitedBuyDocLoadCallback, LimitedBuyDocList limitedBuyDocList) {
        this.callback = limitedBuyDocLoadCallback;
        this.doctorList = limitedBuyDocList;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Keeps mScrollStatus current, because LimitedBuyDocLoadCallback reads it to decide
        // between refreshing now and deferring.
        this.callback.fragment.mScrollStatus = scrollState;
        if (this.callback.fragment.mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Restored before posting, so scrolls after this one no longer trigger the deferred
            // refresh.
            this.callback.fragment.getListView().setOnScrollListener(this.callback.fragment.getDefaultScrollListener());
            this.callback.fragment.mHandler.post(new ScrollRefreshTask(this));
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
