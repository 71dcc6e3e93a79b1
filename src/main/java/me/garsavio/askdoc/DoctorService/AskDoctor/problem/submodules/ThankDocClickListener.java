/*
 * Posts a thank-doctor action on the thank-doc fragment's event bus when tapped, tagged with the
 * place the tap came from.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;

final class ThankDocClickListener implements View.OnClickListener {
    final MyProblemThankDocFragment fragment;

    ThankDocClickListener(MyProblemThankDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String source;
        // A text problem is tagged QaBottom. Otherwise the tap is first recorded through
        // phonePoint and then tagged InquirySummary, so only the non-text path logs that point.
        if (this.fragment.mIsText) {
            source = "QaBottom";
        } else {
            this.fragment.phonePoint("InquiryRewardDoc");
            source = "InquirySummary";
        }
        this.fragment.mEventBus.post(new ProblemActionEvent(ActionType.ThankDoctor, source));
    }
}
