/*
 * Forwards each click on the view it is set on to the fragment's onDefecationLayoutClick, passing
 * the clicked view along; all handling happens in the fragment.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class DefecationLayoutClickListener implements View.OnClickListener {
    final EHRHabitFragment$$Processor processor;
    final EHRHabitFragment fragment;

    DefecationLayoutClickListener(EHRHabitFragment$$Processor processor, EHRHabitFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onDefecationLayoutClick(v);
    }
}
