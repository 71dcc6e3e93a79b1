/*
 * Wires HealthPlanPushSettingActivity to its layout and its push toggle, using compiled resource
 * ids. When present, the setting_push_tv view gets a PushToggleClickListener, and the same view is
 * stored as a CheckedTextView in mPushSettingTV.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthPlanPushSettingActivity$$Processor<T extends HealthPlanPushSettingActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_health_plan_push_setting;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, R.id.setting_push_tv, null);
        if (view != null) {
            view.setOnClickListener(new PushToggleClickListener(this, activity));
        }
        activity.mPushSettingTV = (CheckedTextView) getView(activity, R.id.setting_push_tv, activity.mPushSettingTV);
    }

}
