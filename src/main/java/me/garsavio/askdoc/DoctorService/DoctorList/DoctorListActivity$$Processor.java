/*
 * Fills in a DoctorListActivity's layout, looked up by its resource name, and its intent fields:
 * the "z4" and "f2" extras overwrite mType and mEnterdClinicId, and each field keeps its current
 * value when its key is absent.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorListActivity$$Processor<T extends DoctorListActivity>
    extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return activity.getResources().getIdentifier("activity_doctor_list", "layout", context.getPackageName());
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // A null bundle leaves both fields at their declared defaults.
    if (bundle != null)
    {
      activity.mType = bundle.getString("z4", activity.mType);
      activity.mEnterdClinicId = bundle.getInt("f2", activity.mEnterdClinicId);
    }
  }
}
