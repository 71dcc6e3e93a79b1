/*
 * Touch listener that returns true for every event, consuming all touches on its view so none pass
 * on to the views behind it.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final PhoneServiceTimesFragment fragment;

    TouchConsumeListener(PhoneServiceTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
