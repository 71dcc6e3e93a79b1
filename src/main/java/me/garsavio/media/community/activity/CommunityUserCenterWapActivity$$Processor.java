/*
 * Supplies the user-center web activity's layout by looking up a layout resource by name in the
 * app's package at runtime.
 */
package me.garsavio.media.community.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityUserCenterWapActivity$$Processor<T extends CommunityUserCenterWapActivity>
  extends ActivityProcessor<T>
{
  protected int layoutResource(T t, Context context)
  {
    return t.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
  }
}
