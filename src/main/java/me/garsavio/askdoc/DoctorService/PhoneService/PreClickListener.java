/*
 * Routes each click on its view to the times fragment's onPreClick, ignoring which view was
 * clicked.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class PreClickListener implements View.OnClickListener {
    final PhoneServiceTimesFragment fragment;

    PreClickListener(PhoneServiceTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onPreClick();
    }
}
