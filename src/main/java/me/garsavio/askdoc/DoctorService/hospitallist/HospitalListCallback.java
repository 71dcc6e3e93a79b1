/*
 * Splits a hospital list response into parts. The keywords and banners go to the fragment, and
 * only the clinic list reaches the base callback that fills the list.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class HospitalListCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final FindHospitalListFragment fragment;
    HospitalListCallback(FindHospitalListFragment f, boolean loadingMore) {
        // Qualified super call: the base callback is an inner class of the fragment type, so f
        // becomes its enclosing instance.
        f.super(loadingMore);
        fragment = f;
    }

    @Override
    public final void operationExecutedSuccess(
            NetworkOperation networkoperation,
            NetworkOperation.OperationResult operationresult) {
        if(operationresult != null && operationresult.getData() != null){
            FindHospitalList hospitalList = (FindHospitalList)operationresult.getData();
            if(hospitalList != null){
                fragment.initHotWords(hospitalList.keyword_list);
                fragment.initAd(hospitalList.mBannerList);
                // Hot words and ads are set first, then the base callback gets a fresh result that
                // wraps only clinicList.
                super.operationExecutedSuccess(networkoperation, new NetworkOperation.OperationResult<>(hospitalList.clinicList));
            }
        }
        else{
            // A null result or null data is reported as a failure with no result attached.
            operationExecutedFailed(networkoperation, null);
        }
    }
}
