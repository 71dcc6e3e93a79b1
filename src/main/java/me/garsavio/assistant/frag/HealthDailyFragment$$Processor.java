/*
 * Binds HealthDailyFragment to its layout by resource name. It looks up the layout id at runtime
 * and attaches click listeners to the two flip buttons. It then fills each view field of the
 * fragment with the view whose id name matches that field's ViewBinding annotation.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.CYNumberSwitcher;
import me.garsavio.widget.widget.PedometerEdgeArcView;

public class HealthDailyFragment$$Processor<T extends HealthDailyFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // Resolves the id by name through getIdentifier against the app's package; getIdentifier
        // returns 0 when no layout has that name.
        return t.getResources().getIdentifier("fragment_health_daily", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View sourceView) {
        View view = null;

        // A listener is set only when the view is found, so a layout without a flip button gets no
        // listener instead of a NullPointerException here.
        view = getView(sourceView, "fragment_health_daily_left", null);
        if (view != null) {
            view.setOnClickListener(new FlipLeftClickListener(this, target));
        }

        view = getView(sourceView, "fragment_health_daily_right", null);
        if (view != null) {
            view.setOnClickListener(new FlipRightClickListener(this, target));
        }

        // Each field's current value is passed as the third argument to getView, and the result is
        // cast to the field's type, so a view of an unrelated class throws ClassCastException.
        target.mTimeLayout = (View) getView(sourceView, "pedometer_time_layout", target.mTimeLayout);
        target.mTimeTip = (TextView) getView(sourceView, "pedometer_time_tip", target.mTimeTip);
        target.mKilometerTextView = (TextView) getView(sourceView, "pedometer_kilometer", target.mKilometerTextView);
        target.mCaloriesTextView = (TextView) getView(sourceView, "pedometer_calories", target.mCaloriesTextView);
        target.mSleepTimeTextView = (TextView) getView(sourceView, "pedometer_sleep_time", target.mSleepTimeTextView);
        target.mGoalTextView = (TextView) getView(sourceView, "pedometer_textview_goal", target.mGoalTextView);
        target.mGoalRateTextView = (TextView) getView(sourceView, "pedometer_textview_rate", target.mGoalRateTextView);
        target.mNumberSwitcher = (CYNumberSwitcher) getView(sourceView, "pedometer_textview_steps", target.mNumberSwitcher);
        target.mArcViewStep = (PedometerEdgeArcView) getView(sourceView, "pedometer_arcview_step", target.mArcViewStep);
        target.mShortcutView = (LinearLayout) getView(sourceView, "shortcut_view", target.mShortcutView);
        target.mBtnFlipLeft = (View) getView(sourceView, "fragment_health_daily_left", target.mBtnFlipLeft);
        target.mBtnFlipRight = (View) getView(sourceView, "fragment_health_daily_right", target.mBtnFlipRight);

    }
}
