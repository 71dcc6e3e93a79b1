/*
 * Closes the fragment's spinner when its view is clicked; the spinner is used without a null
 * check, so it has to exist by then.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class SpinnerCloseClickListener implements View.OnClickListener {
    final DoctorFilterFragment fragment;

    SpinnerCloseClickListener(DoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.mSpinner.dismiss();
    }
}
