/*
 * Gives FamilyDocMsgListActivity the "activity_fragment_wraper" layout, looked up by name, and
 * copies the "f5", "f2" and "f4" extras into its doctor name, clinic id and doctor id fields.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyDocMsgListActivity$$Processor<T extends FamilyDocMsgListActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(T activity, Context context)
    {
    	return activity.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }
  
  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // Each current field value is passed as the default, so a null bundle or a missing key leaves
    // that field unchanged.
    if (bundle != null)
    {
      activity.mDoctorName = bundle.getString("f5", activity.mDoctorName);
      activity.mClinicId = bundle.getInt("f2", activity.mClinicId);
      activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
    }
  }
}
