/*
 * Resolves the fragment_independent_ad layout for IndependentAdFragment by name in the app's
 * package. It binds mAdListView from the view with id name independent_ad_list.
 */
package me.garsavio.base.ad;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class IndependentAdFragment$$Processor<T extends IndependentAdFragment> extends V4FragmentProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("fragment_independent_ad", "layout", context.getPackageName());
  }

  @Override protected void bindViewsInternal(T target, View view) {
    target.mAdListView = (LinearLayout)getView(view, "independent_ad_list", target.mAdListView);
  }
}
