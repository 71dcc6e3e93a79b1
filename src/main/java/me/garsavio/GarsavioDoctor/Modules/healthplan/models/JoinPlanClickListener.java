/*
 * Click listener that hands each click to the held HealthPlanListViewHolder's joinPlan, passing
 * the clicked view along.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import android.view.View;

final class JoinPlanClickListener implements View.OnClickListener {
    final HealthPlanListViewHolder$$Processor processor;
    final HealthPlanListViewHolder holder;

    /**
     * Both references are stored as given, and a null holder would only fail when a click arrives.
     */
    JoinPlanClickListener(HealthPlanListViewHolder$$Processor healthPlanListViewHolder$$Processor, HealthPlanListViewHolder healthPlanListViewHolder) {
        this.processor = healthPlanListViewHolder$$Processor;
        this.holder = healthPlanListViewHolder;
    }

    @Override
    public final void onClick(View v) {
        holder.joinPlan(v);
    }
}
