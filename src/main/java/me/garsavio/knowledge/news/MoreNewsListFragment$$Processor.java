/*
 * Gives MoreNewsListFragment its layout, looked up by the name fragment_data_list_model, and
 * copies the z7 string extra into mSearchKey.
 */
package me.garsavio.knowledge.news;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MoreNewsListFragment$$Processor<T extends MoreNewsListFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
  }

  protected void parseExtrasInternal(T target, Bundle extras) {
    // The current mSearchKey is the default, so a Bundle without z7 leaves the field unchanged; a
    // null Bundle is skipped entirely.
    if (extras != null)
      target.mSearchKey = extras.getString("z7", target.mSearchKey);
  }
}
