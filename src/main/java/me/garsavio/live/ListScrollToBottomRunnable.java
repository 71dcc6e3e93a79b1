/*
 * Runnable that jumps the fragment's list, without animation, to its last item by selecting
 * position count minus one.
 */
package me.garsavio.live;

final class ListScrollToBottomRunnable
        implements Runnable {
    final LiveBaseFragment fragment;

    ListScrollToBottomRunnable(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getListView().setSelection(this.fragment.getListView().getCount() - 1);
    }
}
