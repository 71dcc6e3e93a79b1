/*
 * Click handler for the forgot-PIN action. It builds a dialog with a confirm and a cancel button,
 * attaches ForgetPinDialogListener to it and shows it.
 */
package me.garsavio.base.activity;

import android.view.View;

import me.garsavio.base.AppResources;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ForgetPinClickListener implements View.OnClickListener {

    final CheckPinActivity activity;

    ForgetPinClickListener(CheckPinActivity activity) {
        this.activity = activity;
    }

    @Override// OnClickListener
    public final void onClick(View v) {
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();

        // The dialog is passed to its own button listener so that the listener can dismiss it
        // after any button.
        dialog.setMessage(activity.getString(AppResources.StringRes.forget_pin_code_msg))
                .setButtons(activity.getString(AppResources.StringRes.forget_pin_code_msg_confirm),
                        activity.getString(AppResources.StringRes.cancel))
                .setOnButtonClickListener(new ForgetPinDialogListener(this, dialog));

        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
