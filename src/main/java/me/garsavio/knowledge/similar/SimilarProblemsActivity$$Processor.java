/*
 * Gives SimilarProblemsActivity its layout by resolving the name activity_refreshable_list_demo in
 * the app package at run time; getIdentifier returns 0 when no such layout exists.
 */
package me.garsavio.knowledge.similar;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SimilarProblemsActivity$$Processor<T extends SimilarProblemsActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
    }
}
