/*
 * Forwards each click on the view it is set on to the fragment's onDrinkLayoutClick, passing the
 * clicked view along unchanged.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class DrinkLayoutClickListener implements View.OnClickListener {
    final EHRHabitFragment$$Processor processor;
    final EHRHabitFragment fragment;

    DrinkLayoutClickListener(EHRHabitFragment$$Processor processor, EHRHabitFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onDrinkLayoutClick(v);
    }
}
