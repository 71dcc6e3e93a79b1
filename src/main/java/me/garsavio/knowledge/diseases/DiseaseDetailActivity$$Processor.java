package me.garsavio.knowledge.diseases;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DiseaseDetailActivity$$Processor<T extends DiseaseDetailActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("activity_disease_detail_40", "layout", paramContext.getPackageName());
  }

  /**
   * Keeps the current field value when an extra is missing; a null bundle leaves both fields
   * unchanged.
   */
  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle == null)
      return;
    paramT.mId = paramBundle.getString("z0", paramT.mId);
    paramT.mName = paramBundle.getString("z1", paramT.mName);
  }
}
