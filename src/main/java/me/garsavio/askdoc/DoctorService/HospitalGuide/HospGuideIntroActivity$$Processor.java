/*
 * Supplies the layout for the hospital-guide intro activity by looking up a layout resource by
 * name at run time. getIdentifier returns 0 if the name is missing.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HospGuideIntroActivity$$Processor<T extends HospGuideIntroActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return activity.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
  }
}
