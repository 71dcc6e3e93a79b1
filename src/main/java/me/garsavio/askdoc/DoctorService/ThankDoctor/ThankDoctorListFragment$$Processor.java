package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ThankDoctorListFragment$$Processor<T extends ThankDoctorListFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", paramContext.getPackageName());
  }

  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      // The doctor id comes only from the "f4" argument; when it is absent the field keeps its
      // value.
      paramT.mDoctorId = paramBundle.getString("f4", paramT.mDoctorId);
    }
  }
}
