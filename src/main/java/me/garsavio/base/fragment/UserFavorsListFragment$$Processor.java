/*
 * Supplies UserFavorsListFragment's layout by looking up fragment_refreshable_listview_demo as a
 * layout resource in the app's package.
 */
package me.garsavio.base.fragment;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class UserFavorsListFragment$$Processor<T extends UserFavorsListFragment> extends V4FragmentProcessor<T> {
  @Override protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }
}
