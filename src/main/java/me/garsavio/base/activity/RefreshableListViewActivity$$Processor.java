/*
 * Resolves the layout "activity_refreshable_list_demo" by name in the app package for
 * RefreshableListViewActivity.
 */
package me.garsavio.base.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RefreshableListViewActivity$$Processor<T extends RefreshableListViewActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
    }
}
