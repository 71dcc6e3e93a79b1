package me.garsavio.docservice.model.doctor;

import android.text.TextUtils;

import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class HomeDetailRequestListener extends SimpleRequestListener
{
  final DoctorDetailRequest.HomeDetailCallback homeDetailCallback;
  final DoctorDetailRequest owner;

  HomeDetailRequestListener(DoctorDetailRequest paramDoctorDetailRequest, DoctorDetailRequest.HomeDetailCallback paramHomeDetailCallback)
  {
    this.owner = paramDoctorDetailRequest;
    this.homeDetailCallback = paramHomeDetailCallback;
  }

  @Override
  public final void onRequestFailed(RequestResult paramRequestResult)
  {
    // An error message inside the response body takes precedence over the transport exception. For
    // example, HTTP code 403 with errorMsg "x" gives HttpResponseException(403, "x").
    Exception localException = null;
    String str;
    // Each check guards the next cast. A missing body, missing data or empty errorMsg falls
    // through to getException().
    if ((paramRequestResult.getData() != null) && (((NetworkOperation.OperationResult)paramRequestResult.getData()).getData() != null) && (!TextUtils.isEmpty(str = ((ClinicDoctorHomeDetail)((NetworkOperation.OperationResult)paramRequestResult.getData()).getData()).errorMsg)))
      localException = new NetworkOperation.HttpResponseException(paramRequestResult.getHttpCode(), str);
    if (this.homeDetailCallback != null)
    {
      DoctorDetailRequest.HomeDetailCallback localHomeDetailCallback = this.homeDetailCallback;
      DoctorDetailRequest localDoctorDetailRequest = this.owner;
      if (localException == null)
        localException = paramRequestResult.getException();
      localHomeDetailCallback.onDoctorHomeDetailLoadedListener(localDoctorDetailRequest.doctorHomeDetail, localException);
    }
  }

  @Override
  public final void onRequestSucceeded(RequestResult paramRequestResult)
  {
    DoctorDetailRequest localDoctorDetailRequest = this.owner;
    // The fresh home detail replaces the old one and is queued for the cache before the callback,
    // the same as for the doctor detail.
    localDoctorDetailRequest.doctorHomeDetail = ((ClinicDoctorHomeDetail)((NetworkOperation.OperationResult)paramRequestResult.getData()).getData());
    this.owner.writeObject2File(this.owner.doctorHomeDetail, this.owner.mHomeCacheTag);
    if (this.homeDetailCallback != null)
      this.homeDetailCallback.onDoctorHomeDetailLoadedListener(this.owner.doctorHomeDetail, null);
  }
}
