/*
 * Deferred refresh posted by ListScrollStateListener: it passes the held response's doctors and
 * the original isLoadMore flag to refreshListView.
 */
package me.garsavio.family.appoint;

final class RefreshListRunnable implements Runnable {
    final ListScrollStateListener scrollListener;

    RefreshListRunnable(ListScrollStateListener listScrollStateListener) {
        this.scrollListener = listScrollStateListener;
    }

    @Override
    public final void run() {
        this.scrollListener.loadCallback.listFragment.refreshListView(this.scrollListener.loadCallback.isLoadMore, this.scrollListener.dataList.doctors);
    }

}
