/*
 * Supplies ThankDoctorActivity's layout by looking up the name activity_fragment_wraper, and
 * copies intent extras into the activity's annotated fields. Each read passes the field's current
 * value as the default, so an absent key keeps it (mIsPay stays true) and a null bundle changes
 * nothing.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ThankDoctorActivity$$Processor<T extends ThankDoctorActivity>
  extends ActivityProcessor<T>
{
  protected int layoutResource(T activity, Context context)
  {
    return activity.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
  }

  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null)
    {
      activity.mIsPay = bundle.getBoolean("thank_doc_is_pay", activity.mIsPay);
      activity.mFromType = bundle.getString("k1", activity.mFromType);
      activity.mTopicId = bundle.getString("topic_id", activity.mTopicId);
    }
  }
}
