/*
 * Binds LocateProvinceActivity to its layout by resource name. It resolves the layout id at
 * runtime and fills the activity's view fields from the matching ids.
 */
package me.garsavio.family.startup.location;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LocateProvinceActivity$$Processor<T extends LocateProvinceActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("acitivity_locate_province", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // The click listener is attached only if the view exists; the same view is then stored in
        // mPosition.
        View view = getView(activity, "locate_province_tv_now", null);
        if (view != null) {
            view.setOnClickListener(new CurrentProvinceClickListener(this, activity));
        }
        activity.mPosition = (TextView) getView(activity, "locate_province_tv_now", activity.mPosition);
        activity.mHintView = (TextView) getView(activity, "locate_province_tv_no_doc_hint", activity.mHintView);
        // Each getView call receives the field's current value as its third argument.
        activity.mProvinceListView = (ListView) getView(activity, "locate_province_listview", activity.mProvinceListView);
    }
}
