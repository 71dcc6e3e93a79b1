/*
 * Click listener that only dismisses the dialog it was given; it does not touch the held activity.
 */
package me.garsavio.family.appoint;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final AppointDetailActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(AppointDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
