/*
 * Supplies PastLiveListActivity's layout by resolving the name activity_fragment_wraper in the app
 * package at runtime, giving 0 if that layout is absent.
 */
package me.garsavio.live;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PastLiveListActivity$$Processor<T extends PastLiveListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T inputObject, Context context) {
        return inputObject.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }
}
