/*
 * Runnable that, while the list's last item is not yet visible, scrolls down by one list height
 * and then asks the fragment to scroll to the bottom.
 */
package me.garsavio.live;

import android.widget.ListView;

final class SmoothScrollToBottomRunnable
        implements Runnable {
    final LiveBaseFragment fragment;

    SmoothScrollToBottomRunnable(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ListView listView = this.fragment.getListView();
        if (listView.getLastVisiblePosition() < listView.getCount() - 1) {
            listView.smoothScrollBy(listView.getHeight(), 0);
            this.fragment.scrollToBottom();
        }
    }
}
