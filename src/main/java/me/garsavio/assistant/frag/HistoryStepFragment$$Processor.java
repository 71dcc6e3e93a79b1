/*
 * Connects a HistoryStepFragment to its layout, views and arguments by resource name. It attaches
 * listeners to the goal text and the two flip arrows. It fills the fragment's text,
 * number-switcher, arc and arrow fields, and it reads the day's step record and the goal from the
 * bundle.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.widget.widget.CYNumberSwitcher;
import me.garsavio.widget.widget.PedometerEdgeArcView;

public class HistoryStepFragment$$Processor<T extends HistoryStepFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_health_daily", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // The goal text view is both a click target and the mGoalTextView field assigned below.
        // Each listener is attached only when its view is found.
        View goalView = getView(view, "pedometer_textview_goal", null);
        if (goalView != null) {
            goalView.setOnClickListener(new TargetClickListener(this, fragment));
        }
        // The left and right arrows get listeners here and are also stored as plain View fields
        // below, so the fragment can hide them.
        View flipLeftView = getView(view, "fragment_health_daily_left", null);
        if (flipLeftView != null) {
            flipLeftView.setOnClickListener(new FlipLeftClickListener2(this, fragment));
        }
        View flipRightView = getView(view, "fragment_health_daily_right", null);
        if (flipRightView != null) {
            flipRightView.setOnClickListener(new FlipRightClickListener2(this, fragment));
        }
        fragment.mKilometerTextView = ((TextView) getView(view, "pedometer_kilometer", fragment.mKilometerTextView));
        fragment.mCaloriesTextView = ((TextView) getView(view, "pedometer_calories", fragment.mCaloriesTextView));
        fragment.mSportTimeTextView = ((TextView) getView(view, "pedometer_sleep_time", fragment.mSportTimeTextView));
        fragment.mGoalTextView = ((TextView) getView(view, "pedometer_textview_goal", fragment.mGoalTextView));
        fragment.mGoalRateTextView = ((TextView) getView(view, "pedometer_textview_rate", fragment.mGoalRateTextView));
        fragment.mNumberSwitcher = ((CYNumberSwitcher) getView(view, "pedometer_textview_steps", fragment.mNumberSwitcher));
        fragment.mArcViewStep = ((PedometerEdgeArcView) getView(view, "pedometer_arcview_step", fragment.mArcViewStep));
        fragment.mBtnFlipLeft = getView(view, "fragment_health_daily_left", fragment.mBtnFlipLeft);
        fragment.mBtnFlipRight = getView(view, "fragment_health_daily_right", fragment.mBtnFlipRight);
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            // The record is replaced only when data_key is present, and its value must be a
            // StepListData.StepData or the cast throws.
            if (bundle.containsKey("data_key")) {
                fragment.mStepData = ((StepListData.StepData) bundle.get("data_key"));
            }
            // When goal_key is absent the fragment's existing goal is kept, which is 5000 unless
            // it has already been changed.
            fragment.mGoal = bundle.getInt("goal_key", fragment.mGoal);
        }
    }
}
