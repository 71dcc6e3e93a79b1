/*
 * Click handler that dismisses the confirm dialog fragment it was built with, whatever view was
 * clicked.
 */
package me.garsavio.widget.dialog;

import android.view.View;

final class ConfirmDialogClickListener implements android.view.View.OnClickListener {

    final ConfirmDialogFragment dialogFragment;

    ConfirmDialogClickListener(ConfirmDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        dialogFragment.dismiss();
    }
}
