/*
 * Submit handler for the cancel page. It sends the typed text as the cancel reason, or shows the
 * phone_service_cancel_empty_toast string when the field is empty.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;

final class CancelSubmitClickListener
  implements View.OnClickListener
{
  final PhoneServiceCancelActivity activity;

  CancelSubmitClickListener(PhoneServiceCancelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    String message = this.activity.mEtMsg.getText().toString();
    // TextUtils.isEmpty rejects only an empty string, so a reason made only of spaces, such as "
    // ", is still sent.
    if (!TextUtils.isEmpty(message))
      this.activity.sendCancelOperation(message);
    else
      ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(AppResourceIds.StringRes2.phone_service_cancel_empty_toast);
  }
}
