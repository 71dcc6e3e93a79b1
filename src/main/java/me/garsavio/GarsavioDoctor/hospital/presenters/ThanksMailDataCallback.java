/*
 * Puts the data of a fetched ThanksMailInfo on the presenter's view, and skips the update once
 * that view is gone.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;

final class ThanksMailDataCallback implements HospitalCloudPresenter.DataCallback {
    final HospitalCloudPresenter presenter;
    ThanksMailDataCallback(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void doWith(Object result) {
        // onDestroy clears mView, so a response that arrives after teardown stops here.
        if (presenter.mView == null) {
            return;
        }
        ThanksMailInfo thanksMailInfo =  (ThanksMailInfo) result;
        presenter.mView.showThanksMail(thanksMailInfo.data);
    }
}
