package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class GoodRateClickListener implements View.OnClickListener {
    final int id;
    final HospitalGoodRateFragment fragment;

    GoodRateClickListener(HospitalGoodRateFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("OnlineHospitalGoodCommentClick");
        // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT (0x20000), so an existing detail
        // activity is brought forward instead of being stacked again. The id is passed as a string
        // under "f1".
        NV.of(this.fragment.getActivity(), 131072, OthersProblemDetailActivity.class, "f1", "" + this.id);
    }
}
