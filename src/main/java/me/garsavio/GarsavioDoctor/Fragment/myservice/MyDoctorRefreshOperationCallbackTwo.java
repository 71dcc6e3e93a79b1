/*
 * Receives the result of a network operation started from the my-doctor fragment, exactly as
 * MyDoctorRefreshOperationCallback does. On success the fragment refreshes its list. On failure
 * the default network error toast is shown without inspecting the exception.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class MyDoctorRefreshOperationCallbackTwo implements NetworkOperation.OperationListener {
    final MyDoctorFragment doctorFragment;

    MyDoctorRefreshOperationCallbackTwo(MyDoctorFragment doctorFragment) {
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
