/*
 * Adapts the list fragment's request callback to the doctor-list reply. It unwraps
 * OnlineDoctorInfoList so the base callback receives only the list of doctors.
 */
package me.garsavio.family.startup.doctors;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class DoctorListCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final OnlineDoctorListFragment fragment;
    DoctorListCallback(OnlineDoctorListFragment fragment, boolean recycling) {
        // DataRequestCallback is an inner class of RemoteDataList2Fragment, so it needs the
        // fragment as its enclosing instance.
        fragment.super(recycling);
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult extra) {
        // A missing result or payload goes down the failure path with a null result instead of
        // being passed on as an empty list.
        if (extra != null && extra.getData() != null) {
            OnlineDoctorInfoList result = (OnlineDoctorInfoList) extra.getData();
            super.operationExecutedSuccess(operation, new NetworkOperation.OperationResult(result.doctorList));
        } else {
            operationExecutedFailed(operation, null);
        }
    }
}
