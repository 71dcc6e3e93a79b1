/*
 * Looks up the fragment's layout id by resource name in the app package at run time; getIdentifier
 * gives 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserFavors;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FavoredNewsListFragment$$Processor<T extends FavoredNewsListFragment> extends V4FragmentProcessor<T>
{
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }
}
