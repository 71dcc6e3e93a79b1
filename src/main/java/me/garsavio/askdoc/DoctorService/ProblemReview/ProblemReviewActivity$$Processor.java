/*
 * Supplies the activity's layout by resolving the name activity_refreshable_list_demo at run time.
 * getIdentifier returns 0 when no layout has that name.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemReviewActivity$$Processor<T extends ProblemReviewActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T instance, Context context) {
        return instance.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
    }
}
