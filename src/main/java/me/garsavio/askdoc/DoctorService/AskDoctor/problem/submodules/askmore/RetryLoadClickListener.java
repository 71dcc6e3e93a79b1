/*
 * Calls the dialog's loadRemoteData on every click of the view it is set on, so the load can be
 * started again.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {
    final AskMoreDialog dialog;

    RetryLoadClickListener(AskMoreDialog askMoreDialog) {
        this.dialog = askMoreDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.loadRemoteData();
    }
}
