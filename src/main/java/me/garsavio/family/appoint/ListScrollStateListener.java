/*
 * Temporary scroll listener that holds a received doctor page until the list stops scrolling. It
 * copies each scroll state into the fragment's mScrollStatus and applies the page once that state
 * is idle.
 */
package me.garsavio.family.appoint;

import android.widget.AbsListView;

final class ListScrollStateListener implements AbsListView.OnScrollListener {
    final DoctorListLoadCallback loadCallback;
    final AppointDoctorInfoList dataList;

    ListScrollStateListener(DoctorListLoadCallback doctorListLoadCallback, AppointDoctorInfoList appointDoctorInfoList) {
        this.loadCallback = doctorListLoadCallback;
        this.dataList = appointDoctorInfoList;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.loadCallback.listFragment.mScrollStatus = scrollState;
        if (this.loadCallback.listFragment.mScrollStatus == 0) {
            // On idle (0) the fragment's default scroll listener is restored, so this one acts
            // once. The refresh is posted through mHandler as a RefreshListRunnable instead of
            // running inside this callback.
            this.loadCallback.listFragment.getListView().setOnScrollListener(this.loadCallback.listFragment.getDefaultScrollListener());
            this.loadCallback.listFragment.mHandler.post(new RefreshListRunnable(this));
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
