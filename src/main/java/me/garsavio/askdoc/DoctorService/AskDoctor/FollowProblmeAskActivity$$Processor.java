/*
 * Points FollowProblmeAskActivity at the layout named "activity_start_ask", resolved by name at
 * run time. It fills mNoticId from "follow_problem_notice_id" and mDoctorId from "f4", leaving
 * either field unchanged when its key is missing or the extras bundle is null.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FollowProblmeAskActivity$$Processor<T extends FollowProblmeAskActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_start_ask", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            target.mNoticId = extras.getString("follow_problem_notice_id", target.mNoticId);
            target.mDoctorId = extras.getString("f4", target.mDoctorId);
        }
    }
}
