/*
 * Gives ThankDoctorListFragment the fragment_refreshable_listview_demo layout, resolved by name at
 * runtime. It reads the f4 extra into mDoctorId and keeps the current value when the key is absent
 * or the bundle is null.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ThankDoctorListFragment$$Processor<T extends ThankDoctorListFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }

  protected void parseExtrasInternal(T fragment, Bundle bundle)
  {
    if (bundle != null)
    {
      fragment.mDoctorId = bundle.getString("f4", fragment.mDoctorId);
    }
  }
}
