/*
 * Processor for ActivityProcessorTest.BoundActivity. It picks the layout by resource name, binds
 * the title view by id name, and copies the f4 and count extras into mDoctorId and mCount. Each
 * value falls back to the field's current value when its item is missing.
 */
package me.garsavio.g7anno;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ActivityProcessorTest$BoundActivity$$Processor<T extends ActivityProcessorTest.BoundActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("abc_action_bar_title_item", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        activity.mTitle = (TextView) getView(activity, "action_bar_title", activity.mTitle);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // A null bundle leaves both fields as they were.
        if (bundle != null) {
            activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
            activity.mCount = bundle.getInt("count", activity.mCount);
        }
    }
}
