/*
 * Gives HealthTestListFragment its layout by looking up fragment_refreshable_listview_demo in the
 * running package; it binds no views.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthTestListFragment$$Processor<T extends me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListFragment> extends V4FragmentProcessor<T> {

  @Override
  protected int layoutResource(T target,  Context context) {
    return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }

}
