/*
 * Wraps the list fragment's default load callback so FamousDoctorListRequest results can feed it.
 * On success it unwraps FamousDoctorListInfo, passes only the doctor list on, and hands the full
 * info to the fragment's filter listener once. Failures pass straight through to the wrapped
 * callback.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class FamousDoctorListCallback extends NetworkOperationListener {
    final FamousDoctorListFragment fragment;
    final NetworkOperation.OperationListener callback;

    FamousDoctorListCallback(FamousDoctorListFragment fragment, Context context, NetworkOperation.OperationListener callback) {
        super(context);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        FamousDoctorListInfo info = (FamousDoctorListInfo)result.getData();
        // The wrapped callback gets a new OperationResult holding only doctorList, so the city
        // list, clinic list and intro do not reach it.
        this.callback.operationExecutedSuccess(operation, new NetworkOperation.OperationResult<>(info.doctorList));
        // Clearing mGetFilter makes later requests send get_filter=0. If no listener is set, the
        // flag stays true and every page keeps asking for filter data.
        if(this.fragment.mGetFilter && this.fragment.mFilterFetchedListener != null) {
            this.fragment.mGetFilter = false;
            this.fragment.mFilterFetchedListener.onFilterFetched(info);
        }
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.callback.operationExecutedFailed(operation, exception);
    }
}
