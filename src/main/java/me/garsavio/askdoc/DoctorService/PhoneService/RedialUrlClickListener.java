/*
 * Redial click handler that records an "InquiryRedial" point. Then, if the detail has a URL, it
 * passes that URL to NV.o with a webview action string and automatic titling turned on.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class RedialUrlClickListener
  implements View.OnClickListener
{
  final FastPhoneServiceDetailActivity activity;
  final FastPhoneServiceDetail detail;

  RedialUrlClickListener(FastPhoneServiceDetailActivity activity, FastPhoneServiceDetail detail)
  {
    this.activity = activity;
    this.detail = detail;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.point("InquiryRedial");
    // The point is recorded before this check, so a click is counted even when url is empty and
    // nothing else happens.
    if (!TextUtils.isEmpty(this.detail.url))
      NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", new Object[] { "z5", this.detail.url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true) });
  }
}
