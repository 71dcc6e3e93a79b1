package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ThankDoctorActivity$$Processor<T extends ThankDoctorActivity>
  extends ActivityProcessor<T>
{
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("activity_fragment_wraper", "layout", paramContext.getPackageName());
  }

  /**
   * Each extra keeps the field's current value when it is absent, so mIsPay stays true unless the
   * extra is given.
   */
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      paramT.mIsPay = paramBundle.getBoolean("thank_doc_is_pay", paramT.mIsPay);
      paramT.mFromType = paramBundle.getString("k1", paramT.mFromType);
      paramT.mTopicId = paramBundle.getString("topic_id", paramT.mTopicId);
    }
  }
}
