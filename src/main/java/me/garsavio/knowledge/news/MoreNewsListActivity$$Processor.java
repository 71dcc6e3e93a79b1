/*
 * Supplies the layout for MoreNewsListActivity by looking up the resource named
 * activity_refreshable_list_demo in the running app's package at runtime.
 */
package me.garsavio.knowledge.news;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MoreNewsListActivity$$Processor<T extends MoreNewsListActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
  }
}
