package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class ShowmoreClickListener implements View.OnClickListener {
    final HealthPlanFragment$$Processor processor;
    final HealthPlanFragment val$target;

    ShowmoreClickListener(HealthPlanFragment$$Processor healthPlanFragment$$Processor, HealthPlanFragment fragment) {
        processor = healthPlanFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to onShowmoreClick on the target; the processor reference is kept but not used.
        val$target.onShowmoreClick(view);
    }
}
