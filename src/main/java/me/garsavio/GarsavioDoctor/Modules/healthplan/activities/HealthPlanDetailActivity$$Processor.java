/*
 * Wires HealthPlanDetailActivity to its layout, views and launch extras. bindViewsInternal looks
 * views up by resource name, first attaching the complete-button listener and then storing the web
 * view fragment and the status and submit views in the activity's fields. parseExtrasInternal
 * copies four extras into fields, falling back to each field's current value for any missing key.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthPlanDetailActivity$$Processor<T extends HealthPlanDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_health_plan_detail;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Passing null as the fallback means the listener is attached only if the layout contains
        // submit_button; the same view is looked up again below and stored in mSubmitButton.
        View view = getView(activity, "submit_button", null);
        if (view != null) {
            view.setOnClickListener(new HealthPlanCompleteClickListener(this, activity));
        }
        activity.webview = (CommonWebViewFragment) getV4Fragment(activity, "fragment_webview", activity.webview);
        activity.mStatusIcon = (ImageView) getView(activity, "status_icon", activity.mStatusIcon);
        activity.mStatusText = (TextView) getView(activity, "status_text", activity.mStatusText);
        activity.mSubmitButton = (LinearLayout) getView(activity, "submit_button", activity.mSubmitButton);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.subscribeId = bundle.getInt("health_plan_subscribe_id", activity.subscribeId);
            activity.planId = bundle.getInt("health_plan_id", activity.planId);
            activity.mCurrent = bundle.getInt("health_plan_current", activity.mCurrent);
            activity.mProgramType = bundle.getString("z4", activity.mProgramType);
        }
    }

}
