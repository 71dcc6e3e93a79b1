/*
 * Binds SettingsActivity to its layout by resource name: it resolves the layout id, attaches click
 * listeners to the four push checkboxes, assigns the activity's annotated view fields, and routes
 * the push refresh broadcast back to the activity. Views are looked up by id strings rather than R
 * constants, so each string must match a view id in the layout.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SettingsActivity$$Processor<T extends SettingsActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout named activity_settings exists in the app
        // package.
        return t.getResources().getIdentifier("activity_settings", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T t) {
        // Each listener is attached only if the view lookup succeeds, so a missing id leaves that
        // checkbox without a click handler instead of failing.
        View v = getView(t, "settings_checked_text_view_doctor_push", null);
        if (v != null) {
            v.setOnClickListener(new PushInfoClickListener(this, t));
        }

        v = getView(t, "settings_checked_text_view_local_push", null);
        if (v != null) {
            v.setOnClickListener(new LocalPushClickListener(this, t));
        }

        v = getView(t, "settings_checked_text_view_news_push", null);
        if (v != null) {
            v.setOnClickListener(new PushInfoClickListener2(this, t));
        }

        v = getView(t, "settings_checked_text_view_health_plan_push", null);
        if (v != null) {
            v.setOnClickListener(new HealthPlanPushClickListener(this, t));
        }

        // Field assignment runs after listener wiring; the casts to CheckedTextView and TextView
        // throw if an id resolves to a different widget type.
        t.mDoctorPushLayout = getView(t, "settings_checked_text_view_doctor_push_layout", t.mDoctorPushLayout);
        t.mDoctorPush = (CheckedTextView) getView(t, "settings_checked_text_view_doctor_push", t.mDoctorPush);
        t.mNewsPushLayout = getView(t, "settings_checked_text_view_news_push_layout", t.mNewsPushLayout);
        t.mNewsPush = (CheckedTextView) getView(t, "settings_checked_text_view_news_push", t.mNewsPush);
        t.mLocalPushLayout = getView(t, "settings_checked_text_view_local_push_layout", t.mLocalPushLayout);
        t.mLocalPush = (CheckedTextView) getView(t, "settings_checked_text_view_local_push", t.mLocalPush);
        t.mHealthPlanPushLayout = getView(t, "settings_checked_text_view_health_plan_push_layout", t.mHealthPlanPushLayout);
        t.mHealthPlanPush = (CheckedTextView) getView(t, "settings_checked_text_view_health_plan_push", t.mHealthPlanPush);
        t.mLocalPassword = (TextView) getView(t, "settings_text_view_local_password", t.mLocalPassword);
    }

    @Override
    protected String[] getBroadcastActions(T t) {
        // The returned action must match the case in onReceiveBroadcastInternal below, or the
        // broadcast is received but never dispatched.
        return new String[]{"me.garsavio.assistant.ACTION_REFRESH_PUSH_VIEW"};
    }

    @Override
    public void onReceiveBroadcastInternal(T t, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.assistant.ACTION_REFRESH_PUSH_VIEW":
                t.onGetAssistantPushFinished(t, intent);
                break;
        }
    }
}
