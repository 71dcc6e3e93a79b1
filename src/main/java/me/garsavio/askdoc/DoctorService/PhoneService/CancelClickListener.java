/*
 * Forwards each click on its view to PhoneServiceDetailActivity.onCancelBtnClick with the clicked
 * view, so the detail activity decides how cancelling starts.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final PhoneServiceDetailActivity$$Processor processor;
  final PhoneServiceDetailActivity activity;

  CancelClickListener(PhoneServiceDetailActivity$$Processor processor, PhoneServiceDetailActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.onCancelBtnClick(view);
  }
}
