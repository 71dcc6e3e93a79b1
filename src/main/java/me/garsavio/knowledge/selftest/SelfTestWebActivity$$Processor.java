/*
 * Resolves SelfTestWebActivity's layout, named activity_common_web_view_40, by name in the app's
 * package at runtime instead of through a compiled id.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SelfTestWebActivity$$Processor<T extends SelfTestWebActivity> extends ActivityProcessor<T>  {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }
}
