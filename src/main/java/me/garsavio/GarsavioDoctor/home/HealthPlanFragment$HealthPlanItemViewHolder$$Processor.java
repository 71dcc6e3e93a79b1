/*
 * Fills a HealthPlanItemViewHolder's five view fields by looking up id names in a row view and
 * casting each one to its declared type; the names match the holder's @ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HealthPlanFragment$HealthPlanItemViewHolder$$Processor<T extends HealthPlanFragment.HealthPlanItemViewHolder>
        extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        // item_view must be a WebImageView in the row layout.
        holder.imageView = ((WebImageView) getView(view, "item_view", holder.imageView));
        holder.title = ((TextView) getView(view, "title", holder.title));
        holder.dayOfPlan = ((TextView) getView(view, "day_of_plan", holder.dayOfPlan));
        holder.subtitle = ((TextView) getView(view, "subtitle", holder.subtitle));
        holder.status = ((TextView) getView(view, "status", holder.status));
    }
}
