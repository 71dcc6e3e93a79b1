/*
 * Click handler on the fast phone service detail page. It records two analytics events, then
 * passes doctor, service and problem details to NV.or together with
 * FastPhoneServiceAssessActivity.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

import java.util.HashMap;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.utils.EventLogger;

final class AssessClickListener
  implements View.OnClickListener
{
  final FastPhoneServiceDetailActivity activity;
  final String doctorId;
  final String name;
  final ClinicDoctorDetail doctor;
  final FastPhoneServiceDetail detail;

  AssessClickListener(FastPhoneServiceDetailActivity activity, String doctorId, String name, ClinicDoctorDetail doctor, FastPhoneServiceDetail detail)
  {
    this.activity = activity;
    this.doctorId = doctorId;
    this.name = name;
    this.doctor = doctor;
    this.detail = detail;
  }

  @Override
  public final void onClick(View view)
  {
    // A single-attribute event is logged first. A second event then carries its two attributes in
    // a map, and both events use the EventLogger instance for the activity context.
    EventLogger.getInstance(this.activity.mContext).addEvent("InquiryAssess", "from_type", "Fastphone");
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("from_type", "inquiry_detail");
    map.put("service_type", "Fastphone");
    EventLogger.getInstance(this.activity.mContext).addEvent("InquiryAssessShow", map);
    // doctor and detail must be non-null here, because mDoctorTitle, mAvatar, mGoodAt and
    // problemId are read from them. The array alternates string keys with their values.
    NV.or(this.activity, 261, FastPhoneServiceAssessActivity.class, new Object[] { "f4", this.doctorId, "z0", this.activity.mServiceId, "f5", this.name, "g0", this.doctor.mDoctorTitle, "g8", this.doctor.mAvatar, "z13", this.doctor.mGoodAt, "f1", this.detail.problemId });
  }
}
