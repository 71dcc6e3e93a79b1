/*
 * Supplies the layout for the hospital-guide input fragment by looking up a layout resource by
 * name at run time, and overrides nothing else.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospGuideInputFragment$$Processor<T extends HospGuideInputFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
  }
}
