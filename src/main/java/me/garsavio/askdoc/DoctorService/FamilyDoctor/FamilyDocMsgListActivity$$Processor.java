package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyDocMsgListActivity$$Processor<T extends FamilyDocMsgListActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(T paramT, Context paramContext)
    {
    	return paramT.getResources().getIdentifier("activity_fragment_wraper", "layout", paramContext.getPackageName());
    }
  
  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    // With no bundle, every field keeps its current value. Each missing key also keeps its current
    // value.
    if (paramBundle != null)
    {
      paramT.mDoctorName = paramBundle.getString("f5", paramT.mDoctorName);
      paramT.mClinicId = paramBundle.getInt("f2", paramT.mClinicId);
      paramT.mDoctorId = paramBundle.getString("f4", paramT.mDoctorId);
    }
  }
}
