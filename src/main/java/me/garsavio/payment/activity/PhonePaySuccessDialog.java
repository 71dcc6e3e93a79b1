package me.garsavio.payment.activity;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Success dialog that closes the recharge screen when it is dismissed.
 */
public final class PhonePaySuccessDialog extends CYAlertDialogFragment {

    public PhonePaySuccessDialog() {
        super();
    }

    /**
     * Dismissal in any way sets RESULT_OK and finishes, so the caller always sees success. The
     * dialog is also dismissed when its screen is recreated; that one has no activity and ends
     * nothing.
     */
    @Override
    public final void onDismiss(final android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            getActivity().setResult(android.app.Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
