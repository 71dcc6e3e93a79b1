/*
 * Gives the fragment its layout by resource name and copies the problem id from the fragment's
 * arguments into mProblemId.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ProblemReviewFragment$$Processor<T extends ProblemReviewFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T instance, Context context) {
        return instance.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }
    @Override
    protected void parseExtrasInternal(T instance, Bundle extras) {
        if (extras != null) {
            // A missing f1 key keeps the current mProblemId instead of clearing it. A null bundle
            // leaves the field untouched.
            instance.mProblemId = extras.getString("f1", instance.mProblemId);
        }
    }
}
