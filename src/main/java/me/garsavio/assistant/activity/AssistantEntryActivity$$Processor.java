/*
 * Supplies AssistantEntryActivity's layout by looking up the layout named activity_assistant_entry
 * in the app's own package at run time.
 */
package me.garsavio.assistant.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AssistantEntryActivity$$Processor<T extends me.garsavio.assistant.activity.AssistantEntryActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T instance, Context context) {
        return instance.getResources().getIdentifier("activity_assistant_entry", "layout", context.getPackageName());
    }
}
