/*
 * Receives the doctor list response for the fragment: it hands the whole result to
 * processHeaderData, then passes only the doctors list on to the base callback.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class DoctorListCallback2 extends RemoteDataList2Fragment.DataRequestCallback {
    final DocListVolunteerGraphFragment fragment;

    DoctorListCallback2(DocListVolunteerGraphFragment fragment, boolean showLoading) {
        // The qualified super call supplies the enclosing fragment instance that the inner
        // DataRequestCallback class needs.
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        GetDoctorListResult data;
        // A missing result or payload goes to the failure path before the cast is reached.
        if ((result == null) || (result.getData() == null)) {
            operationExecutedFailed(operation, null);
            return;
        }

        data = (GetDoctorListResult) result.getData();
        this.fragment.processHeaderData(data);
        super.operationExecutedSuccess(operation, new NetworkOperation.OperationResult(data.doctors));
    }
}
