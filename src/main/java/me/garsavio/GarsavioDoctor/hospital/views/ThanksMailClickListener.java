/*
 * Handles a tap on a thanks-mail entry by logging the click and opening the detail screen for its
 * reply id.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class ThanksMailClickListener implements View.OnClickListener {
    final String replyId;
    final HospitalThanksMailFragment fragment;

    ThanksMailClickListener(HospitalThanksMailFragment fragment, String replyId) {
        this.fragment = fragment;
        this.replyId = replyId;
    }

    @Override
    public final void onClick(View v) {
        // With a null reply id the tap does nothing, so neither the event nor the navigation
        // happens.
        if (this.replyId != null) {
            EventLogger.getInstance(this.fragment.mAppContext).addEvent("OnlineHospitalUserRewardClick");
            // The reorder-to-front flag brings an existing detail screen forward instead of
            // stacking another one.
            NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, OthersProblemDetailActivity.class, "f1", "" + this.replyId);
        }
    }
}
