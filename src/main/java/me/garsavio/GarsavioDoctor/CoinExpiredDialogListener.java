/*
 * Handles a click on the coin notice dialog built in DelayedInitializer.checkCoin. Button index 1
 * opens TransferActivity on its coin page, and any button then dismisses the dialog and records
 * the tip as shown.
 */
package me.garsavio.GarsavioDoctor;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctor.Activities.TransferActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class CoinExpiredDialogListener implements DialogInterface.OnClickListener {
    final DelayedInitializer initializer;
    final CYAlertDialogFragment dialog;

    CoinExpiredDialogListener(DelayedInitializer initializer, CYAlertDialogFragment fragment) {
        super();
        this.initializer = initializer;
        dialog = fragment;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        if (which == 1) {
            NV.o(this.initializer.mContext, TransferActivity.class, "z4",
                    TransferActivity.MY_COIN);
        }
        this.dialog.dismiss();
        // Storing a non-empty value makes checkCoin's isEmpty test fail, so the dialog is not
        // shown again.
        PreferenceUtils.setPreference(initializer.mContext, "coin_expired_tip", "true");
    }
}
