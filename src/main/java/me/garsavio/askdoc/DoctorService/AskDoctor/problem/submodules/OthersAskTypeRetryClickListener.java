/*
 * Forwards each click, with the clicked view, to the stored dialog's onClickAskType, the same
 * handler OthersAskTypeClickListener calls.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class OthersAskTypeRetryClickListener implements View.OnClickListener {
    final OthersProblemAskDialog$$Processor processor;
    final OthersProblemAskDialog dialog;

    OthersAskTypeRetryClickListener(OthersProblemAskDialog$$Processor processor1, OthersProblemAskDialog dialog1) {
        processor = processor1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.onClickAskType(view);
    }
}
