/*
 * Changes the prepaid day count in HospGuidePrePayActivity, handing the touched view's id to
 * changeDays so that it can tell which control was used.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

import me.garsavio.widget.b.RepeatTouchListener;

final class PrePayDayClickListener extends RepeatTouchListener {
    final HospGuidePrePayActivity activity;

    PrePayDayClickListener(HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.changeDays(v.getId());
    }

    @Override
    public final void onLongTouch(View v) {
        // A long touch makes the same change as a tap on the same control.
        this.activity.changeDays(v.getId());
    }
}
