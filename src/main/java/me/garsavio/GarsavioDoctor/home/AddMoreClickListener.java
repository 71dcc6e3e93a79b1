/*
 * Forwards a click on the bound view to HealthPlanFragment.onAddMoreClick with that view. The
 * fragment does all the work, and the processor is kept only as a field.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class AddMoreClickListener implements View.OnClickListener {
    final HealthPlanFragment$$Processor processor;
    final HealthPlanFragment target;

    AddMoreClickListener(HealthPlanFragment$$Processor healthPlanFragment$$Processor, HealthPlanFragment fragment) {
        processor = healthPlanFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.onAddMoreClick(view);
    }
}
