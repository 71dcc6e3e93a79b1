/*
 * Handles the network reply for a doctor detail fetch. On success it unwraps the OperationResult,
 * stores the detail on the owner, writes it to the cache and notifies the optional callback. On
 * failure it passes the owner's current detail, which may be cached or null, along with the
 * exception.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

final class DoctorDetailRequestListener extends SimpleRequestListener
{
  final DoctorDetailRequest.DetailCallback detailCallback;
  final DoctorDetailRequest owner;

  DoctorDetailRequestListener(DoctorDetailRequest owner, DoctorDetailRequest.DetailCallback detailCallback)
  {
    this.owner = owner;
    this.detailCallback = detailCallback;
  }

  @Override
  public final void onRequestFailed(RequestResult result)
  {
    if (this.detailCallback != null)
      this.detailCallback.onDoctorDetailLoadedListener(this.owner.doctorDetail, result.getException());
  }

  @Override
  public final void onRequestSucceeded(RequestResult result)
  {
    this.owner.doctorDetail = ((ClinicDoctorDetail)((NetworkOperation.OperationResult)result.getData()).getData());
    this.owner.writeObject2File(this.owner.doctorDetail, this.owner.mDetailCacheTag);
    if (this.detailCallback != null)
      this.detailCallback.onDoctorDetailLoadedListener(this.owner.doctorDetail, null);
  }
}
