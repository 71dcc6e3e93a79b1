/*
 * Processor for the list activity. At runtime it resolves the activity_refreshable_list_40 layout
 * by name through getIdentifier, using the context's package name.
 */
package me.garsavio.base.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RefreshableNLoadMoreListActivity40$$Processor<T extends RefreshableNLoadMoreListActivity40> extends ActivityProcessor<T> {
    @Override protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_refreshable_list_40", "layout", context.getPackageName());
    }
}
