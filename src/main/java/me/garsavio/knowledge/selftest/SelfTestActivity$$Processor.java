/*
 * Supplies SelfTestActivity's layout by looking up the resource named activity_selftest in the
 * app's package at runtime; getIdentifier yields 0 if it is absent.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SelfTestActivity$$Processor<T extends SelfTestActivity> extends ActivityProcessor<T>  {
    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("activity_selftest", "layout", context.getPackageName());
    }
}
