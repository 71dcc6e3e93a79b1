/*
 * Supplies the activity_satisfaction layout for SatisfactionActivity by resolving its name at
 * runtime; getIdentifier returns 0 if no layout has that name.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SatisfactionActivity$$Processor<T extends SatisfactionActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T receiver, Context context) {
        return receiver.getResources().getIdentifier("activity_satisfaction", "layout", context.getPackageName());
    }
}
