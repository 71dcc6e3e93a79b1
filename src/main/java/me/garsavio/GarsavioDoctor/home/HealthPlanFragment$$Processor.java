/*
 * Binds HealthPlanFragment to its layout by resource name. layoutResource looks up
 * fragment_health_plan in the app package, and bindViewsInternal attaches click listeners for
 * three ids and fills the fragment's view fields. The ids match the fragment's @ViewBinding and
 * @ClickResponder annotations, so renaming a layout id means changing it in both places.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.InsetListView;

public class HealthPlanFragment$$Processor<T extends HealthPlanFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return fragment.getResources().getIdentifier("fragment_health_plan", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        View clickView = getView(view, "add_more_plan", null);
        // A listener is attached only when the view is found; unlogin_state and show_more_schedule
        // each get both a listener and a field.
        if (clickView != null) {
            clickView.setOnClickListener(new AddMoreClickListener(this, fragment));
        }
        clickView = getView(view, "unlogin_state", null);
        if (clickView != null) {
            clickView.setOnClickListener(new HealthPlanClickListener(this, fragment));
        }
        clickView = getView(view, "show_more_schedule", null);
        if (clickView != null) {
            clickView.setOnClickListener(new ShowmoreClickListener(this, fragment));
        }
        fragment.mUnloginView = getView(view, "unlogin_state", fragment.mUnloginView);
        fragment.mHavaPlanView = getView(view, "have_plan_state", fragment.mHavaPlanView);
        // These casts require the layout's views to be of the declared types, otherwise a
        // ClassCastException is thrown.
        fragment.mHealthPlan = ((InsetListView) getView(view, "health_schedule_detail", fragment.mHealthPlan));
        fragment.mHealthPlanMore = ((InsetListView) getView(view, "health_schedule_more", fragment.mHealthPlanMore));
        fragment.mNoPlanBadge = getView(view, "no_plan_badge", fragment.mNoPlanBadge);
        fragment.mHavePlanBadge = getView(view, "have_plan_badge", fragment.mHavePlanBadge);
        fragment.mIcon = ((ImageView) getView(view, "show_more_icon", fragment.mIcon));
        fragment.mShowMoreView = getView(view, "show_more_schedule", fragment.mShowMoreView);
        fragment.mShowMoreText = ((TextView) getView(view, "show_more_text", fragment.mShowMoreText));
        fragment.mSecondDivider = getView(view, "second_list_divider", fragment.mSecondDivider);
    }
}
