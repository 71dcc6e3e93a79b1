/*
 * Confirm-button handler for SelectedDocTipDialog. It closes the dialog first, then passes the
 * same click on to the dialog's own listener if one is set.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    final SelectedDocTipDialog dialog;
    DialogConfirmListener(SelectedDocTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.mClickListener != null) {
            this.dialog.mClickListener.onClick(view);
        }
    }
}
