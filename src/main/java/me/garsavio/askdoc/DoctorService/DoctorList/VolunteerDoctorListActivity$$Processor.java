/*
 * Sets up the volunteer doctor list activity. It finds the layout by name at runtime and wires the
 * back row to a click listener when that view exists. It also looks up the filter fragment and its
 * divider line, passing the current field values along.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VolunteerDoctorListActivity$$Processor<T extends VolunteerDoctorListActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_volunteer_doctor_list", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    View backView = getView(target, "ll_back", null);
    if (backView != null) {
      backView.setOnClickListener(new BackClickListener2(this, target));
    }
    target.mFilterFragment = (DoctorFilterFragment) getV4Fragment(target, "doctorlist_fragment_filter", target.mFilterFragment);
    target.mLine = getView(target, "filter_line", target.mLine);
  }
}
