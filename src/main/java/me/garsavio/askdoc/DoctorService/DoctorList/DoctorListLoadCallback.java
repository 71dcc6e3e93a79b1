/*
 * Turns a FindDoctorList response into the rows shown by the find-doctor list fragment. It stores
 * the query id and rebuilds the fragment's doctorInfos, inserting a hot word row and tagging every
 * row with its type, the good-at line limit and the search key. It also logs show events for
 * common cards and saves the search key to quick search history. The rows are then handed to the
 * base callback as a new result, and on a first-page load it asks the activity to set up the
 * banner ad.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.QuickSearchHistory;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

final class DoctorListLoadCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final FindDoctorListFragment fragment;

    DoctorListLoadCallback(FindDoctorListFragment findDoctorListFragment, boolean loadingMore) {
        // DataRequestCallback is an inner class of RemoteDataList2Fragment, so the fragment is
        // given as its enclosing instance; loadingMore is passed up and read later by
        // isLoadingMore.
        findDoctorListFragment.super(loadingMore);
        this.fragment = findDoctorListFragment;
    }

    @Override // me.garsavio.base.fragment.RemoteDataList2Fragment.DataRequestCallback, me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A missing result or payload is routed through the failure path instead of producing an
        // empty list.
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        FindDoctorList findDoctorList = (FindDoctorList) operationResult.getData();
        this.fragment.mQueryId = findDoctorList.queryId;
        ArrayList<FindDoctorList.FindDoctorListItem> doctors = findDoctorList.doctors;
        // doctorInfos is replaced on each successful load rather than appended to, so it holds
        // only the rows of this response.
        this.fragment.doctorInfos = new ArrayList<>();
        for (int i = 0; i < doctors.size(); i++) {
            // hot words are inserted as the fifth row
            if (i == 4 && findDoctorList.hotWordList != null && findDoctorList.hotWordList.size() > 0) {
                DoctorListItem doctorListItem = new DoctorListItem("hot_word");
                doctorListItem.setHotWordList(findDoctorList.hotWordList);
                this.fragment.doctorInfos.add(doctorListItem);
            }
            FindDoctorList.FindDoctorListItem findDoctorListItem = doctors.get(i);
            String type = findDoctorListItem.mType;
            // An empty or null type defaults to "doctor", which is the type
            // DoctorItemClickListener opens as a doctor page.
            if (TextUtils.isEmpty(type)) {
                type = "doctor";
            }
            DoctorListItem doctorRow = new DoctorListItem(type);
            doctorRow.setDoctorItem(findDoctorListItem);
            doctorRow.setMaxGoodAtLines(findDoctorList.maxRow);
            doctorRow.setSearchKey(this.fragment.mSearchKey);
            // Common cards log a show event as they are built. The event name depends on whether a
            // search key is set, and the card's sub type is sent as card_name.
            if ("common_type".equals(type)) {
                if (TextUtils.isEmpty(this.fragment.mSearchKey)) {
                    EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("FindDocCommonItemShow", "card_name", findDoctorListItem.mSubType);
                } else {
                    EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("SearchCommonItemShow", "card_name", findDoctorListItem.mSubType);
                }
            }
            this.fragment.doctorInfos.add(doctorRow);
        }
        // The search key is saved to history only when the response produced at least one row.
        if (this.fragment.doctorInfos.size() > 0) {
            QuickSearchHistory.sharedInstance().addSearchHistory(this.fragment.mSearchKey);
        }
        // The base callback receives the built row list, not the raw FindDoctorList.
        super.operationExecutedSuccess(networkOperation, new NetworkOperation.OperationResult<>(this.fragment.doctorInfos));
        // The banner ad is set up only on a first-page load. The cast below requires the hosting
        // activity to be a FindDoctorListActivity.
        if (isLoadingMore()) {
            return;
        }
        ((FindDoctorListActivity) this.fragment.getActivity()).initBannerAd();
    }
}
