/*
 * Click handler on the fast phone detail page. It passes the problem id, the service id and fixed
 * phone-ask values to NV.o together with MineProblemDetailActivity.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;

final class ProblemDetailClickListener
  implements View.OnClickListener
{
  final FastPhoneServiceDetailActivity activity;
  final FastPhoneServiceDetail detail;

  ProblemDetailClickListener(FastPhoneServiceDetailActivity activity, FastPhoneServiceDetail detail)
  {
    this.activity = activity;
    this.detail = detail;
  }

  @Override
  public final void onClick(View view)
  {
    // A null or empty problemId makes the click do nothing, so no call is made without a problem
    // id.
    if (!TextUtils.isEmpty(this.detail.problemId))
      NV.o(this.activity, MineProblemDetailActivity.class, new Object[] { "is_phone_ask", Boolean.valueOf(true), "ARG_PHONE_TYPE_FOR_POINT", "Fastphone", "ARG_PHONE_ID", this.activity.mServiceId, "f1", this.detail.problemId });
  }
}
