/*
 * Button handler for the forgot-PIN dialog. It reaches the activity through the click listener
 * that created it.
 */
package me.garsavio.base.activity;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ForgetPinDialogListener implements DialogInterface.OnClickListener {

    final ForgetPinClickListener listener;

    final CYAlertDialogFragment dialogFragment;

    ForgetPinDialogListener(ForgetPinClickListener listener, CYAlertDialogFragment dialog) {
        this.listener = listener;
        this.dialogFragment = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only button index 1 logs the user out, clears the stored PIN by setting it to null and
        // then calls NV.or. Any other index does none of these.
        if (which == 1) {
            listener.activity.logout();
            DataSession.setPinCode(listener.activity, null);

            NV.or(listener.activity, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }

        // This runs for every button, so the other button only closes the dialog.
        dialogFragment.dismiss();
    }
}
