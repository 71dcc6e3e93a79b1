/*
 * Supplies FeedbackActivity's layout by looking up the resource named
 * "activity_my_problem_detail_361" at run time, and copies the "k1" and "f1" extras into mFrom and
 * mProblemId, keeping each field's current value when its key is absent or the bundle is null.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FeedbackActivity$$Processor<T extends FeedbackActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_my_problem_detail_361", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            target.mFrom = extras.getString("k1", target.mFrom);
            target.mProblemId = extras.getString("f1", target.mProblemId);
        }
    }
}
