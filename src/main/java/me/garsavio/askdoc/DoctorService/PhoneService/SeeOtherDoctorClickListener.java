/*
 * Forwards each click on its view to PhoneServiceDetailActivity.onSeeOtherDoctorClick with the
 * clicked view, so the activity decides where to go next.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class SeeOtherDoctorClickListener
  implements View.OnClickListener
{
  final PhoneServiceDetailActivity$$Processor processor;
  final PhoneServiceDetailActivity activity;

  SeeOtherDoctorClickListener(PhoneServiceDetailActivity$$Processor processor, PhoneServiceDetailActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.onSeeOtherDoctorClick(view);
  }
}
