/*
 * Fills the row holder of HealthPlanDetailActivity's list from an inflated row view. It looks up
 * title, day, green_tick and the row layout by name, passing each holder field's current value as
 * the fallback.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class HealthPlanDetailActivity$ListViewHolder$$Processor<T extends HealthPlanDetailActivity.ListViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.title = (TextView) getView(view, "title", holder.title);
		holder.day = (TextView) getView(view, "day", holder.day);
		holder.image = (ImageView) getView(view, "green_tick", holder.image);
		holder.mLayout = getView(view, "health_plan_history_list_item_layout", holder.mLayout);
    }

}
