/*
 * Binding helper for AskHistoryGuideFragment: it resolves the fragment's layout by resource name
 * and attaches an AskHistoryClickForwarder to the askguide_layout_root view, so clicks there reach
 * the fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.Guide;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AskHistoryGuideFragment$$Processor<T extends AskHistoryGuideFragment> extends V4FragmentProcessor<T> {
  @Override
  protected int layoutResource(T t, Context context) {
    return t.getResources().getIdentifier("fragment_ask_history_guide", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T t, View paramView) {
    View v1 = getView(paramView, "askguide_layout_root", null);
    // If getView finds no such view, binding skips the listener instead of failing.
    if (v1 != null)
      v1.setOnClickListener(new me.garsavio.GarsavioDoctor.Fragment.Guide.AskHistoryClickForwarder(this, t));
  }
}
