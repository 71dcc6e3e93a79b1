package me.garsavio.GarsavioDoctor.home;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds the item holder's fields by view id name, reusing each field's current value when the id
 * is not found.
 */
public class HealthPlanFragment$HealthPlanItemViewHolder$$Processor<T extends HealthPlanFragment.HealthPlanItemViewHolder>
        extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T obj, View view) {
        // The "item_view" id is bound to the WebImageView field, not to the row root.
        obj.imageView = ((WebImageView) getView(view, "item_view", obj.imageView));
        obj.title = ((TextView) getView(view, "title", obj.title));
        obj.dayOfPlan = ((TextView) getView(view, "day_of_plan", obj.dayOfPlan));
        obj.subtitle = ((TextView) getView(view, "subtitle", obj.subtitle));
        obj.status = ((TextView) getView(view, "status", obj.status));
    }
}
