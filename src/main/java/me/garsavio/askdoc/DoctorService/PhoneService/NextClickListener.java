/*
 * Routes each click on its view to the times fragment's onNextClick, ignoring which view was
 * clicked.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    final PhoneServiceTimesFragment fragment;

    NextClickListener(PhoneServiceTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onNextClick();
    }
}
