/*
 * Click listener that hands each click, with the clicked view, to the problem limit activity's
 * onPayBtnClicked. The processor reference is stored but never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class PayBtnClickListener implements View.OnClickListener {
    final ProblemLimitActivity$$Processor processor;
    final ProblemLimitActivity activity;


    PayBtnClickListener(ProblemLimitActivity$$Processor problemLimitActivity$$Processor,
                        ProblemLimitActivity problemLimitActivity) {
        this.processor = problemLimitActivity$$Processor;
        this.activity = problemLimitActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onPayBtnClicked(v);
    }
}
