/*
 * Wires up the report-success screen: it resolves the layout by name in the app package and binds
 * the confirmation text view, by its id name, into the activity's field.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PostReportSuccessActivity$$Processor<T extends PostReportSuccessActivity>
  extends ActivityProcessor<T>
{
  protected int layoutResource(T t, Context context)
  {
    return t.getResources().getIdentifier("activity_report_success", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T t)
  {
    t.mTextView = ((TextView) getView(t, "post_report_success_ok_tv", t.mTextView));
  }
}
