/*
 * Supplies the assessment screen's layout, resolved at runtime by the name
 * activity_problem_comment through getIdentifier, which yields 0 if the package has none.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceAssessActivity$$Processor<T extends VideoServiceAssessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_problem_comment", "layout", context.getPackageName());
    }
}
