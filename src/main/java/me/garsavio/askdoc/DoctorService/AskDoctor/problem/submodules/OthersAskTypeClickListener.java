/*
 * Forwards each click, with the clicked view, to the stored OthersProblemAskDialog's
 * onClickAskType; the processor passed in is only kept.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class OthersAskTypeClickListener implements View.OnClickListener {
    final OthersProblemAskDialog$$Processor processor;
    final OthersProblemAskDialog dialog;

    OthersAskTypeClickListener(OthersProblemAskDialog$$Processor processor1, OthersProblemAskDialog dialog1) {
        processor = processor1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.onClickAskType(view);
    }
}
