package me.garsavio.family.subdoc;

import android.view.View;

/**
 * Closes the pay screen's unavailable-doctor dialog when the view this listener is attached to is
 * clicked.
 */
final class UnavailableDialogClickListener implements View.OnClickListener {
    private final SubDocPayActivity.UnavailableDialog dialog;

    UnavailableDialogClickListener(SubDocPayActivity.UnavailableDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
