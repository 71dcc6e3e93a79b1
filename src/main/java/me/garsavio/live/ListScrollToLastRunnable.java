/*
 * Runnable that selects position count minus one of the fragment's list, its last item, jumping
 * there without a smooth scroll.
 */
package me.garsavio.live;

final class ListScrollToLastRunnable
        implements Runnable {
    final LiveBaseFragment fragment;

    ListScrollToLastRunnable(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getListView().setSelection(this.fragment.getListView().getCount() - 1);
    }
}
