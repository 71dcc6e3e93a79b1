/*
 * Turns a finished good-rate network operation into a DataCallback call: on success it casts the
 * result's data to GoodRateInfo and forwards it, and a failure is ignored.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.model.network.NetworkOperation;

final class GoodRateCallback implements NetworkOperation.OperationListener {
    final HospitalCloudPresenter.DataCallback callback;
    final HospitalCloudPresenter presenter;

    GoodRateCallback(HospitalCloudPresenter presenter, HospitalCloudPresenter.DataCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation request, NetworkOperation.OperationResult result) {
        GoodRateInfo goodRateInfo = (GoodRateInfo) result.getData();
        // A null callback is accepted, and the response is then dropped.
        if (callback != null) {
            callback.doWith(goodRateInfo);
        }
    }

    /**
     * No callback runs on failure, so the view keeps whatever it showed before.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation request, Exception ex) {
    }
}
