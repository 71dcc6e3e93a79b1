package me.garsavio.payment.activity;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Success dialog that closes the recharge screen when it is dismissed.
 */
final class PhonePaySuccessDialog extends CYAlertDialogFragment {

    PhonePaySuccessDialog(final CheckPayResultCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Dismissal in any way sets RESULT_OK and finishes, so the caller always sees success.
     */
    @Override
    public final void onDismiss(final android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        callback.self.setResult(android.app.Activity.RESULT_OK);
        callback.self.finish();
    }

    final CheckPayResultCallback callback;
}
