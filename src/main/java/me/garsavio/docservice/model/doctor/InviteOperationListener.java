package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

/**
 * Reports only whether the invitation went through: null on success, the exception on failure. The
 * result data is ignored.
 */
final class InviteOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.DoctorOperationCallback callback;
  final DoctorDetailRequest owner;

  InviteOperationListener(DoctorDetailRequest paramDoctorDetailRequest, DoctorDetailRequest.DoctorOperationCallback paramDoctorOperationCallback)
  {
    this.owner = paramDoctorDetailRequest;
    this.callback = paramDoctorOperationCallback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
  {
    if (this.callback != null)
      this.callback.onDoctorOperationReturn(paramException);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
  {
    if (this.callback != null)
      this.callback.onDoctorOperationReturn(null);
  }
}
