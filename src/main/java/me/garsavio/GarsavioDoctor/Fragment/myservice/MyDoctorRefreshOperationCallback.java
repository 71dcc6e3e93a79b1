/*
 * Receives the result of a network operation started from the my-doctor fragment. On success the
 * fragment refreshes its list. On failure the default network error toast is shown and the list
 * stays as it was. The exception is not inspected.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class MyDoctorRefreshOperationCallback implements NetworkOperation.OperationListener {
    final MyDoctorFragment doctorFragment;

    MyDoctorRefreshOperationCallback(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.doctorFragment.onRequestRefresh();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception notification) {
        this.doctorFragment.showToast(R.string.default_network_error);
    }
}
