package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.InsetListView;

public class HealthPlanFragment$$Processor<T extends HealthPlanFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T obj, Context context) {
        // Looks up the layout by name at runtime, so renaming "fragment_health_plan" breaks it
        // without a compile error.
        return obj.getResources().getIdentifier("fragment_health_plan", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj, View view) {
        // A view missing from the layout is skipped, so its click handler is never attached.
        View clickView = getView(view, "add_more_plan", null);
        if (clickView != null) {
            clickView.setOnClickListener(new AddMoreClickListener(this, obj));
        }
        clickView = getView(view, "unlogin_state", null);
        if (clickView != null) {
            clickView.setOnClickListener(new HealthPlanClickListener(this, obj));
        }
        clickView = getView(view, "show_more_schedule", null);
        if (clickView != null) {
            clickView.setOnClickListener(new ShowmoreClickListener(this, obj));
        }
        // The current field value is passed as the fallback for a missing view; the field stays as
        // it was rather than becoming null.
        obj.mUnloginView = getView(view, "unlogin_state", obj.mUnloginView);
        obj.mHavaPlanView = getView(view, "have_plan_state", obj.mHavaPlanView);
        obj.mHealthPlan = ((InsetListView) getView(view, "health_schedule_detail", obj.mHealthPlan));
        obj.mHealthPlanMore = ((InsetListView) getView(view, "health_schedule_more", obj.mHealthPlanMore));
        obj.mNoPlanBadge = getView(view, "no_plan_badge", obj.mNoPlanBadge);
        obj.mHavePlanBadge = getView(view, "have_plan_badge", obj.mHavePlanBadge);
        obj.mIcon = ((ImageView) getView(view, "show_more_icon", obj.mIcon));
        obj.mShowMoreView = getView(view, "show_more_schedule", obj.mShowMoreView);
        obj.mShowMoreText = ((TextView) getView(view, "show_more_text", obj.mShowMoreText));
        obj.mSecondDivider = getView(view, "second_list_divider", obj.mSecondDivider);
    }
}
