/*
 * On each click, passes the activity, MineProblemDetailActivity and the held detail's problemId
 * under key "f1" to NV.o. The activity is used only as that first argument.
 */
package me.garsavio.family.referral;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;

final class ProblemDetailClickListener implements View.OnClickListener {
    final OnlineReferralDetailActivity activity;
    final OnlineReferralDetail detail;

    ProblemDetailClickListener(OnlineReferralDetailActivity activity, OnlineReferralDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    public final void onClick(View view) {
        NV.o(this.activity, MineProblemDetailActivity.class, "f1", detail.problemId);
    }
}
