/*
 * Forwards each click on the view it is set on to the fragment's onSmokePerDayLayoutClick, passing
 * the clicked view along unchanged.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class SmokePerDayLayoutClickListener implements View.OnClickListener {
    final EHRHabitFragment$$Processor processor;
    final EHRHabitFragment fragment;

    SmokePerDayLayoutClickListener(EHRHabitFragment$$Processor processor, EHRHabitFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onSmokePerDayLayoutClick(v);
    }
}
