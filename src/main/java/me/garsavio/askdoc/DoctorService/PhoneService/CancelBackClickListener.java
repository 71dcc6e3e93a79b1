/*
 * Back handler for the cancel page. If the message field holds any text, the confirmation dialog
 * is shown instead of leaving; otherwise the page goes back directly.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

final class CancelBackClickListener
  implements View.OnClickListener
{
  final PhoneServiceCancelActivity activity;

  CancelBackClickListener(PhoneServiceCancelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!TextUtils.isEmpty(this.activity.mEtMsg.getText().toString()))
      this.activity.showCancelDialog();
    else
      this.activity.onBackPressed();
  }
}
