/*
 * Callback for a request made from PhoneServiceDetailActivity that chooses the next screen by
 * outcome. Both paths read the activity's mPhoneServiceDetail.doctor, so it must be non-null when
 * the callback fires.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class OrderSubmitCallback extends NetworkOperationListener
{
  final PhoneServiceDetailActivity activity;

  OrderSubmitCallback(PhoneServiceDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    // On failure, ClinicDoctorHomeActivity is passed with the doctor id and a null value under
    // "z13".
    NV.o(this.activity, ClinicDoctorHomeActivity.class, new Object[] { "arg_service_type", "inquiry", "f4", this.activity.mPhoneServiceDetail.doctor.mDoctorId, "z13", null });
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // On success, PhoneServiceWaitingActivity is passed with the service id and the doctor name.
    NV.o(this.activity, PhoneServiceWaitingActivity.class, new Object[] { "h14", this.activity.mServiceId, "f5", this.activity.mPhoneServiceDetail.doctor.mDoctorName });
  }
}
