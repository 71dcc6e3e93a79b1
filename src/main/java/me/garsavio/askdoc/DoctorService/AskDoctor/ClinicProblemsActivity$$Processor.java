/*
 * Connects a ClinicProblemsActivity to its layout, ask button, tab views and launch extras,
 * looking each resource up by name at run time. layoutResource resolves the layout id through
 * getIdentifier in the context's package. bindViewsInternal attaches the ask click listener and
 * fills mTabLayout and mScrollView. parseExtrasInternal copies the "f2", "f3" and "z7" extras onto
 * the activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicProblemsActivity$$Processor<T extends ClinicProblemsActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        Resources res = activity.getResources();
        return res.getIdentifier("activity_clinic_problems", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view;
        view = getView(activity, "clinic_problems_button_ask", null);
        // The ask listener is attached only when a view with that name is found.
        if (view != null) {
            view.setOnClickListener(new AskProblemsClickListener(this, activity));
        }
        activity.mTabLayout = (LinearLayout) getView(activity, "clinic_problems_layout_tabs", activity.mTabLayout);
        activity.mScrollView = (HorizontalScrollView) getView(activity, "clinic_problem_scrollview_tabs", activity.mScrollView);

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        // A null Bundle changes nothing, and a missing key keeps the field's current value,
        // because that value is the Bundle default.
        if (extras != null) {
            activity.mClinicId = extras.getInt("f2", activity.mClinicId);
            activity.mClinicName = extras.getString("f3", activity.mClinicName);
            activity.mKeywords = extras.getString("z7", activity.mKeywords);

        }
    }
}
