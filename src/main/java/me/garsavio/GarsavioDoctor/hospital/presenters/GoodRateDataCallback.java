/*
 * Puts the data of a fetched GoodRateInfo on the presenter's view, and skips the update once that
 * view is gone.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;

final class GoodRateDataCallback implements HospitalCloudPresenter.DataCallback {
    final HospitalCloudPresenter presenter;
    GoodRateDataCallback(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void doWith(Object result) {
        // onDestroy clears mView, so a response that arrives after teardown stops here.
        if (presenter.mView == null) {
            return;
        }
        GoodRateInfo goodRateInfo = (GoodRateInfo) result;
        presenter.mView.showGoodRate(goodRateInfo.data);
    }
}
