package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.model.network.WebOperation;

/**
 * Passes the parsed HospitalMainInfo to the callback, if one was given. Failures are dropped, so
 * the view keeps whatever it showed before.
 */
final class MainInfoCallback implements WebOperation.OperationListener {
    final HospitalCloudPresenter.DataCallback callback;
    final HospitalCloudPresenter presenter;

    MainInfoCallback(HospitalCloudPresenter presenter, HospitalCloudPresenter.DataCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(WebOperation request, WebOperation.OperationResult result) {
        HospitalMainInfo mainInfo = (HospitalMainInfo) result.getData();
        if (callback != null) {
            callback.doWith(mainInfo);
        }
    }

    @Override
    public final void operationExecutedFailed(WebOperation request, Exception ex) {
    }
}
