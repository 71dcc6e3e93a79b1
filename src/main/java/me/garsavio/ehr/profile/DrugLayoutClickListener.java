/*
 * Forwards each click on the view it is set on to the fragment's onDrugLayoutClick, passing the
 * clicked view along unchanged.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class DrugLayoutClickListener implements View.OnClickListener {
    final EHRHabitFragment$$Processor processor;
    final EHRHabitFragment fragment;

    DrugLayoutClickListener(EHRHabitFragment$$Processor processor, EHRHabitFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onDrugLayoutClick(v);
    }
}
