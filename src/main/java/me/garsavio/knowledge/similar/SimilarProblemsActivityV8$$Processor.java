package me.garsavio.knowledge.similar;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Gives SimilarProblemsActivityV8 its layout by resolving the name activity_refreshable_list_demo
 * in the app package at run time; getIdentifier returns 0 when no such layout exists.
 */
public class SimilarProblemsActivityV8$$Processor<T extends SimilarProblemsActivityV8> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
    }
}
