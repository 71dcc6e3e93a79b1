/*
 * Text watcher for the custom price field that hides the exceed warning on every text change, so a
 * warning shown after a rejected confirm goes away as soon as the amount is edited.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PriceTextWatcher implements TextWatcher {
    final ThankDoctorMorePriceActivity activity;

    PriceTextWatcher(ThankDoctorMorePriceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.activity.mExceedView.setVisibility(View.GONE);
    }
}
