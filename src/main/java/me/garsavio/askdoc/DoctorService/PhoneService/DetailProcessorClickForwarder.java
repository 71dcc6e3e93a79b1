/*
 * Sends clicks to the activity's general onClick(View), so the activity picks the action from the
 * clicked view itself rather than through a button-specific method.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class DetailProcessorClickForwarder
  implements View.OnClickListener
{
  final PhoneServiceDetailActivity$$Processor processor;
  final PhoneServiceDetailActivity activity;

  DetailProcessorClickForwarder(PhoneServiceDetailActivity$$Processor processor, PhoneServiceDetailActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
