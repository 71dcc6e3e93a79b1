/*
 * Network listener that adapts a doctor list request for a fragment. On success it either passes
 * the raw result straight to the wrapped listener, or unwraps a GetDoctorListResult, hands its
 * doctor list onward and then lets the fragment read the rest of the result. Failures are always
 * forwarded unchanged.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class DoctorListCallback extends NetworkOperationListener {
    final DoctorListFragment fragment;
    final NetworkOperation.OperationListener callback;

    DoctorListCallback(DoctorListFragment fragment, Context context, NetworkOperation.OperationListener operationListener) {
        super(context);
        this.fragment = fragment;
        this.callback = operationListener;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // For good-at lists the result is passed through unchanged and the fragment hook is not
        // called.
        if (this.fragment.isGoodAtList()) {
            this.callback.operationExecutedSuccess(operation, result);
            return;
        }
        // A missing result or payload is turned into a failure, so the wrapped listener sees an
        // error rather than an empty success.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, new Exception("No doctor list data"));
            return;
        }
        GetDoctorListResult serverData = (GetDoctorListResult) result.getData();
        this.callback.operationExecutedSuccess(operation, new NetworkOperation.OperationResult<>(serverData.doctors));
        this.fragment.onOperationExecutedSuccess(serverData);
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.callback.operationExecutedFailed(operation, exception);
    }
}
