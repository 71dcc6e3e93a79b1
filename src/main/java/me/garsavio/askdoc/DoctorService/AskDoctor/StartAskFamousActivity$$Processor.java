/*
 * Supplies the layout for StartAskFamousActivity by looking up the resource named
 * activity_start_ask by name at runtime through getIdentifier.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class StartAskFamousActivity$$Processor<T extends StartAskFamousActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T bindTarget, Context context) {
        return bindTarget.getResources().getIdentifier("activity_start_ask", "layout", context.getPackageName());
    }
}
