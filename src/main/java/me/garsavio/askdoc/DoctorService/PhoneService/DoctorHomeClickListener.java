/*
 * Click handler that passes the doctor id and name to NV.o along with a doctor-home intent action
 * string, but only for a usable id.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class DoctorHomeClickListener
  implements View.OnClickListener
{
  final FastPhoneServiceDetailActivity activity;
  final String doctorId;
  final String name;

  DoctorHomeClickListener(FastPhoneServiceDetailActivity activity, String doctorId, String name)
  {
    this.activity = activity;
    this.doctorId = doctorId;
    this.name = name;
  }

  @Override
  public final void onClick(View view)
  {
    // A null or empty id, or the literal "-1", makes the click do nothing. For example, "-1" is
    // skipped while "42" goes through.
    if ((!TextUtils.isEmpty(this.doctorId)) && (!this.doctorId.equals("-1")))
      NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", new Object[] { "f4", this.doctorId, "f5", this.name });
  }
}
