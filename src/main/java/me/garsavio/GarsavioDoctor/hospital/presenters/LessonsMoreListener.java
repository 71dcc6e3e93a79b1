/*
 * Click handler for the lessons "more" control: it logs an event and passes NV.o the presenter's
 * activity and FamousDocNewsListActivity.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.FamousDoctor.FamousDocNewsListActivity;
import me.garsavio.model.utils.EventLogger;

final class LessonsMoreListener implements View.OnClickListener {
    final HospitalCloudPresenter presenter;
    LessonsMoreListener(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(presenter.mContext).addEvent("OnlineHospitalFamousDoctorMore");
        // mActivity is assigned by attachView and nulled by onDestroy.
        NV.o(presenter.mActivity, FamousDocNewsListActivity.class);
    }
}
