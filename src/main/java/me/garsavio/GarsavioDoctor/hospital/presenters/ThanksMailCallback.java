/*
 * Turns a finished thanks-mail network operation into a DataCallback call: on success it casts the
 * result's data to ThanksMailInfo and forwards it, and a failure is ignored.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;
import me.garsavio.model.network.NetworkOperation;

final class ThanksMailCallback implements NetworkOperation.OperationListener {
    final HospitalCloudPresenter.DataCallback callback;
    final HospitalCloudPresenter presenter;

    ThanksMailCallback(HospitalCloudPresenter presenter, HospitalCloudPresenter.DataCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation request, NetworkOperation.OperationResult result) {
        ThanksMailInfo thanksMailInfo = (ThanksMailInfo) result.getData();
        // A null callback is accepted, and the response is then dropped.
        if (callback != null) {
            callback.doWith(thanksMailInfo);
        }
    }

    /**
     * No callback runs on failure, so the view keeps whatever it showed before.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation request, Exception ex) {
    }
}
