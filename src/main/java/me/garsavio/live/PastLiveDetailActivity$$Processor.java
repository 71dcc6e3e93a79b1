/*
 * Supplies PastLiveDetailActivity's layout by resolving the name activity_live_detail in the app
 * package at runtime, giving 0 if that layout is absent.
 */
package me.garsavio.live;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PastLiveDetailActivity$$Processor<T extends PastLiveDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T inputObject, Context context) {
        return inputObject.getResources().getIdentifier("activity_live_detail", "layout", context.getPackageName());
    }
}
