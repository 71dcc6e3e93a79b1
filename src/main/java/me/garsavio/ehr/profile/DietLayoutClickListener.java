/*
 * Forwards each click on the view it is set on to the fragment's onDietLayoutClick, passing the
 * clicked view along unchanged.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class DietLayoutClickListener implements View.OnClickListener {
    final EHRHabitFragment$$Processor processor;
    final EHRHabitFragment fragment;

    DietLayoutClickListener(EHRHabitFragment$$Processor processor, EHRHabitFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onDietLayoutClick(v);
    }
}
