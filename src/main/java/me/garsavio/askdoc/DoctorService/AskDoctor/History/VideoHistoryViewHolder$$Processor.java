/*
 * Binds VideoHistoryViewHolder's six view fields by looking up each view in the row by its id
 * name. The id names match the ViewBinding annotations on the holder's fields. Each lookup also
 * receives the field's current value.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class VideoHistoryViewHolder$$Processor<T extends VideoHistoryViewHolder> extends GeneralProcessor<T>
{
  @Override
  protected void bindViewsInternal(T target, View source)
  {
    target.mDocName = ((TextView)getView(source, "myservice_doctorname", target.mDocName));
    target.mBadge = ((ImageView)getView(source, "myservice_badge", target.mBadge));
    target.mStatus = ((TextView)getView(source, "myservice_status", target.mStatus));
    target.mTitle = ((TextView)getView(source, "myservice_content", target.mTitle));
    target.mStartTime = ((TextView)getView(source, "myservice_time", target.mStartTime));
    // mDivider is a plain View field, so no cast is applied to it.
    target.mDivider = getView(source, "myservice_divider", target.mDivider);
  }
}
