/*
 * Supplies the layout for BabyWeightEditFragment by looking up a resource named
 * "fragment_weight_edit" in the context's package at run time; getIdentifier yields 0 when no such
 * layout exists.
 */
package me.garsavio.ehr.tool.baby;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BabyWeightEditFragment$$Processor<T extends BabyWeightEditFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("fragment_weight_edit", "layout", context.getPackageName());
  }
}
