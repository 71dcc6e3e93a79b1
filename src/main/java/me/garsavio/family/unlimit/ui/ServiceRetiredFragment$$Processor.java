/*
 * Connects ServiceRetiredFragment to its layout by name. It looks up the layout id, gives the
 * submit button a ServiceRetiredClickListener, and stores the root layout in mRootView.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ServiceRetiredFragment$$Processor<T extends ServiceRetiredFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T t, Context context)
  {
    return t.getResources().getIdentifier("fragment_myproblem_persoanldoc_bottom", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T t, View view)
  {
    View submitButton = getView(view, "myproblem_personaldoc_submit_btn", null);
    // When the layout has no submit button, the listener is simply not attached.
    if (submitButton != null)
      submitButton.setOnClickListener(new ServiceRetiredClickListener(this, t));
    t.mRootView = getView(view, "myproblem_doc_bottom_personaldoc_layout", t.mRootView);
  }
}
