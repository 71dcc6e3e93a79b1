/*
 * Wires HealthPlanFeedbackActivity to its layout, views and launch extras. Views are found by
 * compiled resource ids rather than by name: issue_feelings gets a click listener, and the text,
 * image and comment area views go into the activity's fields. parseExtrasInternal fills six fields
 * from the bundle, keeping current values for absent keys and doing nothing when the bundle is
 * null.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthPlanFeedbackActivity$$Processor<T extends HealthPlanFeedbackActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_health_plan_feedback;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // With a null fallback, the listener is attached only when issue_feelings exists in the
        // layout; the view itself is not stored in any field.
        View view = getView(activity, R.id.issue_feelings, null);
        if (view != null) {
            view.setOnClickListener(new CommunityClickListener(this, activity));
        }
        activity.mCompletionTextView = (TextView) getView(activity, R.id.completion, activity.mCompletionTextView);
        activity.mAttendanceDaysTextView = (TextView) getView(activity, R.id.attendance_days, activity.mAttendanceDaysTextView);
        activity.mCompletedTaskDaysTextView = (TextView) getView(activity, R.id.completed_task_days, activity.mCompletedTaskDaysTextView);
        activity.mAbsenceDaysTextView = (TextView) getView(activity, R.id.absence_days, activity.mAbsenceDaysTextView);
        activity.mTextContentView = (TextView) getView(activity, R.id.text, activity.mTextContentView);
        activity.mBackgroundImage = (ImageView) getView(activity, R.id.background, activity.mBackgroundImage);
        activity.mForegroundImage = (ImageView) getView(activity, R.id.foreground, activity.mForegroundImage);
        activity.mCommentAreaLayout = (ViewGroup) getView(activity, R.id.comment_area, activity.mCommentAreaLayout);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.subscribeId = bundle.getInt("health_plan_subscribe_id", activity.subscribeId);
            activity.planId = bundle.getInt("health_plan_id", activity.planId);
            activity.communityId = bundle.getInt("community_id", activity.communityId);
            activity.communityName = bundle.getString("community_name", activity.communityName);
            // The day number extra lands in offsetDay, the same field name the detail screen fills
            // from the plan summary.
            activity.offsetDay = bundle.getInt("health_plan_day_num", activity.offsetDay);
            activity.content = bundle.getString("hp12", activity.content);
        }
    }

}
