/*
 * Binds SecurityResultActivity to the activity_security_result layout, restores the three cycle
 * values from a saved-state bundle, attaches the two month-arrow listeners and the back listener,
 * and stores the calendar view and the date header in activity fields.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.knowledge.widget.SecurityResultCalendarView;

public class SecurityResultActivity$$Processor<T extends SecurityResultActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_security_result", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // With no saved state the fields keep their values; getInt falls back to the current field
        // value when a key is missing, and the keys are the same as the activity's IntentArgs
        // keys.
        if (savedInstanceState != null) {
            target.mMenturalDays = savedInstanceState.getInt("mentrual", target.mMenturalDays);
            target.mIntervalDays = savedInstanceState.getInt("interval", target.mIntervalDays);
            // The key check leaves mLastTimeDate unchanged when the key is absent, and the cast
            // expects the stored value to be an int array.
            if (savedInstanceState.containsKey("lasttime")) {
                target.mLastTimeDate = (int[]) savedInstanceState.get("lasttime");
            }
        }
    }

    @Override
    protected void bindViewsInternal(T target) {
        View v0 = getView(target, "security_result_imagebutton_right", null);
        if (v0 != null) {
            v0.setOnClickListener(new SecurityResultMonthRightListener(this, target));
        }
        View v1 = getView(target, "security_result_tv_back", null);
        if (v1 != null) {
            v1.setOnClickListener(new SecurityResultBackMainListener(this, target));
        }
        View v2 = getView(target, "security_result_imagebutton_left", null);
        if (v2 != null) {
            v2.setOnClickListener(new SecurityResultMonthLeftListener(this, target));
        }
        target.calendar = (SecurityResultCalendarView) getView(target, "security_result_calendar", target.calendar);
        target.calendarCenter = (TextView) getView(target, "security_result_tv_date", target.calendarCenter);
    }
}
