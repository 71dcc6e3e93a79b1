/*
 * Gives OthersProblemDetailActivity the layout named "activity_my_problem_detail_361", the same
 * name used by the other problem-detail screens, looked up at run time. It reads no extras.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OthersProblemDetailActivity$$Processor<T extends OthersProblemDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_my_problem_detail_361", "layout", context.getPackageName());
    }
}
