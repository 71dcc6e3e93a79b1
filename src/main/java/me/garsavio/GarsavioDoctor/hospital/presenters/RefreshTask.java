/*
 * Periodic job run by the presenter's Timer that reloads good rate and thanks mail, and reloads
 * special sale only when a sale version is already saved.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    final HospitalCloudPresenter presenter;
    RefreshTask(HospitalCloudPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.loadGoodRate();
        presenter.loadThanksMailInfo();
        // false here means the sale is fetched only when HospitalCloudPref already holds a sale
        // version.
        presenter.loadSpecialSale(false);
    }
}
