/*
 * Handles the cancel button of SetBabyBirthDialogFragment. It passes an empty string to the
 * confirm listener, if one is set, to signal that no date was chosen, then dismisses the dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SetBabyBirthDialogFragment fragment;

    CancelClickListener(SetBabyBirthDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if(this.fragment.mConfirmListener != null) {
            this.fragment.mConfirmListener.onBabyBirthConfirm("");
        }

        this.fragment.dismiss();
    }
}
