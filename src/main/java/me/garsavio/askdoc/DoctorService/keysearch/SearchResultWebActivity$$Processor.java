/*
 * Supplies SearchResultWebActivity with its layout and its search key. layoutResource looks up the
 * layout by name at run time. parseExtrasInternal copies the z7 extra into mSearchKey.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchResultWebActivity$$Processor<T extends SearchResultWebActivity> extends ActivityProcessor<T>
{

  protected int layoutResource(T target, Context context)
  {
    // getIdentifier returns 0 when no layout with this name exists in the package.
    return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
  }

  protected void parseExtrasInternal(T target, Bundle extras)
  {
    if (extras == null)
      return;
    // With no z7 mapping, getString returns the given default, so the field keeps its current
    // value, the empty string.
    target.mSearchKey = extras.getString("z7", target.mSearchKey);
  }
}
