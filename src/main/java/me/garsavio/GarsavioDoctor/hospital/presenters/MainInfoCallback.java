/*
 * Turns a finished main-info network operation into a DataCallback call: on success it casts the
 * result's data to HospitalMainInfo and forwards it, and a failure is ignored.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.model.network.NetworkOperation;

final class MainInfoCallback implements NetworkOperation.OperationListener {
    final HospitalCloudPresenter.DataCallback callback;
    final HospitalCloudPresenter presenter;

    MainInfoCallback(HospitalCloudPresenter presenter, HospitalCloudPresenter.DataCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation request, NetworkOperation.OperationResult result) {
        HospitalMainInfo mainInfo = (HospitalMainInfo) result.getData();
        // A null callback is accepted, and the response is then dropped.
        if (callback != null) {
            callback.doWith(mainInfo);
        }
    }

    /**
     * No callback runs on failure, so the view keeps the cached or earlier modules.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation request, Exception ex) {
    }
}
