/*
 * Click listener that hands each click, with the clicked view, to the refund detail activity's
 * onClickToAsk. The processor reference is stored but never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class AskClickListener implements View.OnClickListener {
    final ProblemRefundDetailActivity$$Processor processor;
    final ProblemRefundDetailActivity activity;


    AskClickListener(ProblemRefundDetailActivity$$Processor problemRefundDetailActivity$$Processor,
                     ProblemRefundDetailActivity activity) {
        this.processor = problemRefundDetailActivity$$Processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickToAsk(v);
    }
}
