/*
 * Handles one page load of the limited-buy doctor list for LimitedBuyDocListFragment, either a
 * first load or a load of more rows. Valid data from a silent first load is saved in the fragment.
 * The list and header are refreshed at once if the list is idle; otherwise the data is handed to a
 * LimitedBuyDocScrollListener, which applies it once scrolling stops.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.widget.AbsListView;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class LimitedBuyDocLoadCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final LimitedBuyDocListFragment fragment;

    LimitedBuyDocLoadCallback(LimitedBuyDocListFragment fragment, boolean loadingMore) {
        // Qualified superclass constructor call: the parent callback is an inner class bound to
        // this fragment instance, and it stores the loadingMore flag read through isLoadingMore().
        fragment.super(loadingMore);
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // Missing data or data of another type goes down the failure path with a null exception.
        if (operationResult == null || operationResult.getData() == null || !(operationResult.getData() instanceof LimitedBuyDocList)) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        LimitedBuyDocList limitedBuyDocList = (LimitedBuyDocList) operationResult.getData();
        // Only a silent first load saves the list; loading more pages never replaces the saved
        // data.
        if (this.fragment.silenceLoad() && !isLoadingMore()) {
            this.fragment.saveListData(limitedBuyDocList.mDoctorList);
        }
        if (this.fragment.mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.fragment.refreshListView(isLoadingMore(), limitedBuyDocList.mDoctorList);
            this.fragment.refreshHeaderView(limitedBuyDocList.mActivities);
            return;
        }
        // The list is scrolling: defer the refresh until it comes to rest.
        this.fragment.getListView().setOnScrollListener(new LimitedBuyDocScrollListener(this, limitedBuyDocList));
    }
}
