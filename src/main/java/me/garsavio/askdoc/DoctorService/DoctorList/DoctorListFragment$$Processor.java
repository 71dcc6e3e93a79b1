/*
 * Looks up a DoctorListFragment's layout by its resource name. It copies the "z4" type from the
 * argument bundle, and the "view_holder_class" extra only when that key is present, so an absent
 * key leaves the declared default holder class in place.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DoctorListFragment$$Processor<T extends DoctorListFragment>
    extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }

  @Override
  protected void parseExtrasInternal(T fragment, Bundle bundle)
  {
    if (bundle != null)
    {
      fragment.mType = bundle.getString("z4", fragment.mType);
      if (bundle.containsKey("view_holder_class"))
        fragment.mViewHolderClass = ((Class)bundle.get("view_holder_class"));
    }
  }
}
