package me.garsavio.knowledge.news;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MoreNewsListFragment$$Processor<T extends MoreNewsListFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T paramT, Context paramContext) {
    return paramT.getResources().getIdentifier("fragment_data_list_model", "layout", paramContext.getPackageName());
  }

  /**
   * A null bundle leaves mSearchKey untouched; a missing key keeps its current value as the
   * default.
   */
  protected void parseExtrasInternal(T paramT, Bundle paramBundle) {
    if (paramBundle != null)
      paramT.mSearchKey = paramBundle.getString("z7", paramT.mSearchKey);
  }
}
