package me.garsavio.GarsavioDoctor.home;

import android.view.View;

/**
 * Forwards the click to the target fragment's onAddMoreClick; the processor reference is kept but
 * not used here.
 */
final class AddMoreClickListener implements View.OnClickListener {
    final HealthPlanFragment$$Processor processor;
    final HealthPlanFragment val$target;

    AddMoreClickListener(HealthPlanFragment$$Processor healthPlanFragment$$Processor, HealthPlanFragment fragment) {
        processor = healthPlanFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        val$target.onAddMoreClick(view);
    }
}
