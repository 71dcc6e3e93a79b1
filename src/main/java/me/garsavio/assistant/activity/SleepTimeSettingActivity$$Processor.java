/*
 * Provides the sleep-time setting layout by the name view_sleep_set_time and binds its four views
 * by name: the start and end time labels and the layouts that contain them.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SleepTimeSettingActivity$$Processor <T extends SleepTimeSettingActivity> extends ActivityProcessor<T> {

    protected  int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("view_sleep_set_time", "layout", context.getPackageName());
    }

    protected  void bindViewsInternal(T t) {
        // Each result is cast to the field's declared type, so a view with a matching name but a
        // different class throws ClassCastException here.
        t.mStartSleepTime=(TextView) getView(t, "start_sleep_time", t.mStartSleepTime);
        t.mEndSleepTime=(TextView) getView(t, "end_sleep_time", t.mEndSleepTime);
        t.mStartSleepTimeContainer=(LinearLayout) getView(t, "start_sleep_time_container", t.mStartSleepTimeContainer);
        t.mEndSleepTimeContainer=(LinearLayout) getView(t, "end_sleep_time_container", t.mEndSleepTimeContainer);
    }

}
