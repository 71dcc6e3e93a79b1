/*
 * Supplies the activity_start_ask layout to StartDoctorAskActivity by name lookup and copies its
 * intent extras into the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class StartDoctorAskActivity$$Processor<T extends StartDoctorAskActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T bindTarget, Context context) {
        return bindTarget.getResources().getIdentifier("activity_start_ask", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T bindTarget, Bundle extras) {
        // With no bundle, both field defaults stay. A missing key falls back to the field's
        // current value.
        if (extras == null) {
            return;
        }
        bindTarget.mAskViaPhone = extras.getBoolean("f6", bindTarget.mAskViaPhone);
        bindTarget.mAskActivityType = extras.getString("ask_activity_type", bindTarget.mAskActivityType);
    }
}
