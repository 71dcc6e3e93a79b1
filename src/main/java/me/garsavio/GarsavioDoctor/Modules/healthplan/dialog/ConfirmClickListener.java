/*
 * Handles the confirm button of SetBabyBirthDialogFragment by updating the baby birth date,
 * passing the date text to the confirm listener if one is set, and dismissing the dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final SetBabyBirthDialogFragment fragment;

    ConfirmClickListener(SetBabyBirthDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // The update runs before the listener is told, and the listener gets the text shown in the
        // date view rather than a parsed date.
        this.fragment.updateBabyBirth();
        if(this.fragment.mConfirmListener != null) {
            this.fragment.mConfirmListener.onBabyBirthConfirm(this.fragment.mDateView.getText().toString());
        }

        this.fragment.dismiss();
    }
}
