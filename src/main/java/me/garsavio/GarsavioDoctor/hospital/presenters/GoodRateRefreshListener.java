/*
 * Click handler for the good-rate refresh control: it logs an event, then reloads the good rate
 * when HospitalUtil reports a connection, or shows the no-network toast otherwise.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.c.HospitalUtil;
import me.garsavio.model.utils.EventLogger;

final class GoodRateRefreshListener implements View.OnClickListener {
    final HospitalCloudPresenter presenter;
    GoodRateRefreshListener(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the connectivity check, so offline clicks are counted too.
        EventLogger.getInstance(presenter.mContext).addEvent("OnlineHospitalGoodCommentChange");
        // 如果没网, 要给个提示
        if (HospitalUtil.isOnline()) {
            presenter.loadGoodRate();
        } else {
            presenter.showNoNetwork();
        }
    }
}
