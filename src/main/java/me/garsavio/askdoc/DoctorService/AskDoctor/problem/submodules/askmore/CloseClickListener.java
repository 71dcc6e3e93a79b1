/*
 * Forwards a click on the close icon, which the dialog's processor wires up, to the dialog's
 * onClickClose along with the clicked view.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final AskMoreDialog$$Processor processor;
    final AskMoreDialog dialog;

    CloseClickListener(AskMoreDialog$$Processor askMoreDialog_$$Processor, AskMoreDialog askMoreDialog) {
        this.processor = askMoreDialog_$$Processor;
        this.dialog = askMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClickClose(view);
    }
}
