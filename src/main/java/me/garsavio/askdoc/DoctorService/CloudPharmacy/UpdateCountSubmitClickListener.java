/*
 * Submit button handler for UpdateGoodsCountDialogFragment. It passes the count button's current
 * value to the fragment's submit listener, if one is set, and then closes the dialog.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.widget.widget.IncreaseOrDecreaseButton;

final class UpdateCountSubmitClickListener implements View.OnClickListener {
    final IncreaseOrDecreaseButton countButton;
    final UpdateGoodsCountDialogFragment fragment;

    UpdateCountSubmitClickListener(UpdateGoodsCountDialogFragment fragment, IncreaseOrDecreaseButton countButton) {
        this.fragment = fragment;
        this.countButton = countButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.fragment.mSubmitListener != null) {
            this.fragment.mSubmitListener.onUpdateSubmit(this.countButton.getValue());
        }
        // The dialog closes even when no listener is set, and in that case the chosen value is
        // dropped.
        this.fragment.dismiss();
    }
}
