/*
 * Forwards a click on the ask button, which the dialog's processor wires up, to the dialog's
 * onClickAsk along with the clicked view.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;

final class AskClickListener implements View.OnClickListener {
    final AskMoreDialog$$Processor processor;
    final AskMoreDialog dialog;

    AskClickListener(AskMoreDialog$$Processor askMoreDialog_$$Processor, AskMoreDialog askMoreDialog) {
        this.processor = askMoreDialog_$$Processor;
        this.dialog = askMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClickAsk(view);
    }
}
