package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Intent;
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
        // FLAG_ACTIVITY_REORDER_TO_FRONT means an existing detail activity is brought forward
        // instead of being stacked again. The id is passed as a string under "f1".
        NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, OthersProblemDetailActivity.class, "f1", "" + this.id);
    }
}
