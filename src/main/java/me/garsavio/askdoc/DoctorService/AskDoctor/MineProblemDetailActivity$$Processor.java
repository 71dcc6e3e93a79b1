/*
 * Gives MineProblemDetailActivity the layout named "activity_my_problem_detail_361", looked up by
 * name in the app's package. It reads no extras and binds no views.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MineProblemDetailActivity$$Processor<T extends MineProblemDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_my_problem_detail_361", "layout", context.getPackageName());
    }
}
