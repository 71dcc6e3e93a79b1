/*
 * Applies a deferred page of doctors and its header activities to the fragment, using the
 * loading-more flag of the callback that fetched the page. It runs from the fragment's handler
 * once LimitedBuyDocScrollListener sees the list go idle.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class ScrollRefreshTask implements Runnable {
    final LimitedBuyDocScrollListener scrollListener;

    ScrollRefreshTask(LimitedBuyDocScrollListener limitedBuyDocScrollListener) {
        this.scrollListener = limitedBuyDocScrollListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scrollListener.callback.fragment.refreshListView(this.scrollListener.callback.isLoadingMore(), this.scrollListener.doctorList.mDoctorList);
        this.scrollListener.callback.fragment.refreshHeaderView(this.scrollListener.doctorList.mActivities);
    }
}
