/*
 * Handles a button press on the cancel-confirmation dialog. The dialog is always dismissed first.
 * Only when which equals 1 is a CancelReferralOperation for the activity's mReferralId sent
 * through the activity's scheduler, with a CancelReferralCallback that reports back through this
 * listener.
 */
package me.garsavio.family.referral;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class CancelConfirmDialogListener implements DialogInterface.OnClickListener {
    final OnlineReferralDetailActivity activity;
    final CYAlertDialogFragment dialog;

    CancelConfirmDialogListener(OnlineReferralDetailActivity activity, CYAlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
        if (which == 1) {
            CancelReferralOperation operation = new CancelReferralOperation(new CancelReferralCallback(this, this.activity), this.activity.mReferralId);
            this.activity.getScheduler().sendBlockOperation(this.activity, operation);
        }
    }
}
