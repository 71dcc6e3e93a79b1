/*
 * Delegates a click to HealthPlanFragment.onShowmoreClick with the clicked view. The processor and
 * the fragment are held as final fields.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class ShowmoreClickListener implements View.OnClickListener {
    final HealthPlanFragment$$Processor processor;
    final HealthPlanFragment target;

    ShowmoreClickListener(HealthPlanFragment$$Processor healthPlanFragment$$Processor, HealthPlanFragment fragment) {
        processor = healthPlanFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.onShowmoreClick(view);
    }
}
