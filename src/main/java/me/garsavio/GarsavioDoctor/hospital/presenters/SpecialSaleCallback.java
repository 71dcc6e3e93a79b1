/*
 * Turns a finished special-sale network operation into a DataCallback call: on success it casts
 * the result's data to SpecialSaleInfo and forwards it, and a failure is ignored.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.SpecialSaleInfo;
import me.garsavio.model.network.NetworkOperation;

final class SpecialSaleCallback implements NetworkOperation.OperationListener {
    final HospitalCloudPresenter.DataCallback callback;
    final HospitalCloudPresenter presenter;

    SpecialSaleCallback(HospitalCloudPresenter presenter, HospitalCloudPresenter.DataCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation request, NetworkOperation.OperationResult result) {
        SpecialSaleInfo specialSaleInfo = (SpecialSaleInfo) result.getData();
        // A null callback is accepted, and the response is then dropped.
        if (callback != null) {
            callback.doWith(specialSaleInfo);
        }
    }

    /**
     * No callback runs on failure, so the view keeps the cached or earlier sale.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation request, Exception ex) {
    }
}
