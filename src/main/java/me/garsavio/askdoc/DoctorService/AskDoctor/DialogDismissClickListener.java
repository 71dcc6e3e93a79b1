/*
 * Closes the coin ask help dialog when the view it is attached to is clicked.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final CoinAskHelpDialog dialog;

    DialogDismissClickListener(CoinAskHelpDialog coinAskHelpDialog) {
        dialog = coinAskHelpDialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
