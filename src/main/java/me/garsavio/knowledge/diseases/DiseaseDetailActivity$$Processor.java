/*
 * Links DiseaseDetailActivity to its layout, looked up by the same name as its ContentView
 * annotation. It copies the z0 and z1 extras into mId and mName, keeping each field's current
 * value when its key is absent or the extras are null.
 */
package me.garsavio.knowledge.diseases;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DiseaseDetailActivity$$Processor<T extends DiseaseDetailActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("activity_disease_detail_40", "layout", context.getPackageName());
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras)
  {
    if (extras == null)
      return;
    target.mId = extras.getString("z0", target.mId);
    target.mName = extras.getString("z1", target.mName);
  }
}
