/*
 * Scroll listener that only records the latest scroll state on the remote list fragment; position
 * updates are ignored.
 */
package me.garsavio.base.fragment;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final RemoteDataList2Fragment fragment;

    ListScrollListener(RemoteDataList2Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The value is one of AbsListView's SCROLL_STATE constants, where 0 means idle.
        this.fragment.mScrollStatus = scrollState;
    }
}
