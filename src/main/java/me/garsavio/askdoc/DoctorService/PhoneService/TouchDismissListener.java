/*
 * Touch listener that dismisses the times fragment on any touch event, including the first down,
 * and consumes the event so nothing behind the view receives it.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final PhoneServiceTimesFragment fragment;

    TouchDismissListener(PhoneServiceTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.fragment.dismiss();
        return true;
    }
}
