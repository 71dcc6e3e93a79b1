/*
 * Click listener that hands each click, with the clicked view, to the refund detail activity's
 * onClickViewCheckMore. The processor reference is stored but never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class CheckMoreClickListener implements View.OnClickListener {
    final ProblemRefundDetailActivity$$Processor processor;
    final ProblemRefundDetailActivity activity;


    CheckMoreClickListener(ProblemRefundDetailActivity$$Processor problemRefundDetailActivity$$Processor,
                           ProblemRefundDetailActivity activity) {
        this.processor = problemRefundDetailActivity$$Processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickViewCheckMore(v);
    }
}
