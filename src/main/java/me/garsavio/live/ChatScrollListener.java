/*
 * Scroll listener that keeps LiveBaseFragment.isOnListBottom current and calls
 * onChatRefreshSetting whenever the last item is visible.
 */
package me.garsavio.live;

import android.widget.AbsListView;

final class ChatScrollListener
        implements AbsListView.OnScrollListener {
    final LiveBaseFragment fragment;

    ChatScrollListener(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last item is visible when first plus visible count equals total, e.g. 10 + 5 == 15;
        // an empty list (0 + 0 == 0) also counts as the bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            this.fragment.isOnListBottom = true;
            this.fragment.onChatRefreshSetting();
            return;
        }
        this.fragment.isOnListBottom = false;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
