/*
 * Click handler for the thanks-mail refresh control: it logs an event, then reloads thanks mail
 * when HospitalUtil reports a connection, or shows the no-network toast otherwise.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.c.HospitalUtil;
import me.garsavio.model.utils.EventLogger;

final class ThanksMailRefreshListener implements View.OnClickListener {
    final HospitalCloudPresenter presenter;
    ThanksMailRefreshListener(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the connectivity check, so offline clicks are counted too.
        EventLogger.getInstance(presenter.mContext).addEvent("OnlineHospitalUserRewardChange");
        if (HospitalUtil.isOnline()) {
            presenter.loadThanksMailInfo();
        } else {
            presenter.showNoNetwork();
        }
    }
}
