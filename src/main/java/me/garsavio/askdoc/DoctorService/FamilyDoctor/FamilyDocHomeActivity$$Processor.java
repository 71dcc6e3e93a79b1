/*
 * Supplies FamilyDocHomeActivity's processor with its layout, looked up by the name
 * "activity_service_intro", and routes the "login_changed" broadcast it registers for to the
 * activity's onLogin.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyDocHomeActivity$$Processor<T extends FamilyDocHomeActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(T activity, Context context)
    {
      return activity.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
    }
  
    @Override
    protected String[] getBroadcastActions(T activity)
    {
      return new String[] { "login_changed" };
    }
    
  @Override
  public void onReceiveBroadcastInternal(T activity,Intent intent) {
	  // An action other than "login_changed" falls to the empty default case and is ignored.
	  switch (intent.getAction()) {
        case "login_changed" : 
            activity.onLogin(activity, intent); 
            break;
        default:
	  }
  }
}
