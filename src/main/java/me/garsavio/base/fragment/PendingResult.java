/*
 * Defers handing a finished network operation result to the remote list fragment, acting as a
 * temporary scroll listener. The callback holder and the result stay in final fields so that
 * RefreshListRunnable, which receives this object, can read them.
 */
package me.garsavio.base.fragment;

import android.widget.AbsListView;

import me.garsavio.model.network.NetworkOperation;

// Waits for scrolling to stop, then restores the default scroll listener and posts the refresh.
final class PendingResult implements AbsListView.OnScrollListener {
    final RemoteDataList2Fragment.DataRequestCallback fragmentHolder;
    final NetworkOperation.OperationResult request;

    PendingResult(RemoteDataList2Fragment.DataRequestCallback holder, NetworkOperation.OperationResult request) {
        this.fragmentHolder = holder;
        this.request = request;
    }
    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        this.fragmentHolder.fragment.mScrollStatus = scrollState;
        // 0 is AbsListView.SCROLL_STATE_IDLE; states 1 (touch scroll) and 2 (fling) are only
        // recorded while this keeps waiting.
        if (this.fragmentHolder.fragment.mScrollStatus == 0) {
            this.fragmentHolder.fragment.getListView().setOnScrollListener(this.fragmentHolder.fragment.getDefaultScrollListener());
            // The listener is swapped first so later state changes no longer reach this object,
            // and posting runs the refresh after this callback returns.
            this.fragmentHolder.fragment.mHandler.post(new RefreshListRunnable(this));
        }
    }
}
