/*
 * Handles the home-page request result for MainPageFragment. On success it caches the data on the
 * fragment, renders it, saves its string form locally, updates the hot-search keywords, ends the
 * refresh and stamps the load time. Any failure falls back to local data for the stored load type.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class MainPageRequestCallback extends NetworkOperationListener {
    final MainPageFragment fragment;
    final int loadType;

    MainPageRequestCallback(MainPageFragment fragment, Context context, int loadType) {
        super(context);
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A success with no result or no data is routed through the failure path, so the page
        // still shows stored data.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
        } else {
           fragment.mMainPageInfo = (MainPageInfo) result.getData();
            this.fragment.updateMainPageUI( fragment.mMainPageInfo);
            fragment.setLocalData(fragment.getAppContext(), fragment.mMainPageInfo.toString());

            this.fragment.updateHotSearchKeywords( fragment.mMainPageInfo.mHotSearchKeywords);
            fragment.mRefreshLayout.onRefreshComplete();
            // Stamps this successful load in milliseconds; the failure path leaves the previous
            // value unchanged.
            fragment.mHospitalLastLoadTime = System.currentTimeMillis();

        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        fragment.loadLocalDataAndUpdate(loadType);
        // The refresh is ended after the local fallback as well, so the spinner stops on both
        // paths.
        fragment.mRefreshLayout.onRefreshComplete();
    }
}
