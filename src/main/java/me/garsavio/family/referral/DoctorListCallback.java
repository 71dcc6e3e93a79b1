/*
 * Adapts the doctor-list reply for the generic list fragment: the parsed OnlineReferralDoctorList
 * is unwrapped, and only its doctorDetails reach the parent DataRequestCallback.
 */
package me.garsavio.family.referral;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class DoctorListCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final OnlineReferralDoctorListFragment fragment;

    DoctorListCallback(OnlineReferralDoctorListFragment parent, boolean loadMore) {
        // The qualified super call is needed because DataRequestCallback is an inner class of
        // RemoteDataList2Fragment and requires an enclosing fragment instance; loadMore is passed
        // through unchanged.
        parent.super(loadMore);
        this.fragment = parent;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or null payload goes to the failure path with a null result instead of
        // being cast.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            OnlineReferralDoctorList resultData = (OnlineReferralDoctorList) result.getData();
            super.operationExecutedSuccess(operation, new NetworkOperation.OperationResult<>(resultData.doctorDetails));
        }
    }
}
