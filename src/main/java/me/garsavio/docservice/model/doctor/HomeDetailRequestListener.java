/*
 * Handles the network reply for a doctor home detail request. On success it stores and caches the
 * home detail and notifies the callback with no error. On failure it keeps the owner's current
 * home detail and chooses the best available exception.
 */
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

  HomeDetailRequestListener(DoctorDetailRequest owner, DoctorDetailRequest.HomeDetailCallback homeDetailCallback)
  {
    this.owner = owner;
    this.homeDetailCallback = homeDetailCallback;
  }

  @Override
  public final void onRequestFailed(RequestResult result)
  {
    Exception exception = null;
    String errorMsg;
    // A failed reply can still carry a parsed home detail. When its errorMsg is non-empty, that
    // message and the HTTP code become the exception; for example, code 400 with errorMsg set
    // reports an HttpResponseException instead of the transport exception.
    if ((result.getData() != null) && (((NetworkOperation.OperationResult)result.getData()).getData() != null) && (!TextUtils.isEmpty(errorMsg = ((ClinicDoctorHomeDetail)((NetworkOperation.OperationResult)result.getData()).getData()).errorMsg)))
      exception = new NetworkOperation.HttpResponseException(result.getHttpCode(), errorMsg);
    if (this.homeDetailCallback != null)
    {
      // Falls back to the request's own exception only when the body carried no error message.
      if (exception == null)
        exception = result.getException();
      this.homeDetailCallback.onDoctorHomeDetailLoadedListener(this.owner.doctorHomeDetail, exception);
    }
  }

  @Override
  public final void onRequestSucceeded(RequestResult result)
  {
    this.owner.doctorHomeDetail = ((ClinicDoctorHomeDetail)((NetworkOperation.OperationResult)result.getData()).getData());
    this.owner.writeObject2File(this.owner.doctorHomeDetail, this.owner.mHomeCacheTag);
    if (this.homeDetailCallback != null)
      this.homeDetailCallback.onDoctorHomeDetailLoadedListener(this.owner.doctorHomeDetail, null);
  }
}
