/*
 * Wires the home tool fragment to its views and broadcasts. bindViewsInternal attaches one click
 * listener to each tool tile and fills mTitleView. getBroadcastActions names the two actions to
 * receive. onReceiveBroadcastInternal sends each received action to the matching fragment handler,
 * with the fragment's activity as the context.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeToolFragment$$Processor<T extends HomeToolFragment>
        extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.fragment_home_tool;
    }

    @Override
    protected void bindViewsInternal(T activity, View view) {
        // Each tile lookup passes null as the fallback, and the null check means a layout without
        // that tile just gets no listener.
        View v = getView(view, R.id.home_tool_pedometer, null);
        if (v != null) {
            v.setOnClickListener(new ToolPedometerClickListener(this, activity));
        }

        v = getView(view, R.id.home_tool_health_plan, null);
        if (v != null) {
            v.setOnClickListener(new ToolHealthPlanClickListener(this, activity));
        }

        v = getView(view, R.id.home_tool_health_test, null);
        if (v != null) {
            v.setOnClickListener(new ToolHealthTestClickListener(this, activity));
        }

        v = getView(view, R.id.home_tool_menstruate_helper, null);
        if (v != null) {
            v.setOnClickListener(new ToolMenstruateHelperClickListener(this, activity));
        }

        // This id must be in the layout, because HomeToolFragment.onViewCreated uses mTitleView
        // without a null check.
        activity.mTitleView = (TextView) getView(view, "home_navigation_bar_center", activity.mTitleView);
    }

    @Override
    protected String[] getBroadcastActions(T t) {
        // These two strings must match the fragment's BroadcastResponder actions and the case
        // labels below. An action listed here but not matched below falls to the default branch
        // and is ignored.
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_CREATE_EHR", "me.garsavio.GarsavioIntent.ACTION_CHOOSE_PERIOD"};
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_CREATE_EHR":
                target.onEhrCreated(target.getActivity(), intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_CHOOSE_PERIOD":
                target.onChoosePeriodSucceded(target.getActivity(), intent);
                break;
            default:
                break;
        }
    }
}
