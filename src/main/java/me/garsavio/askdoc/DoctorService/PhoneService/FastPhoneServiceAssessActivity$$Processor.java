/*
 * Resolves the layout of FastPhoneServiceAssessActivity by its resource name at runtime through
 * getIdentifier, which returns 0 when the app package has no such layout.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FastPhoneServiceAssessActivity$$Processor<T extends FastPhoneServiceAssessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_problem_comment", "layout", context.getPackageName());
    }
}
