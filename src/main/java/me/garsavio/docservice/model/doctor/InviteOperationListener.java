/*
 * Relays the outcome of a service-expectation operation to the optional callback: null on success,
 * the exception on failure. It ignores the result data and changes no field on the owner.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

final class InviteOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.DoctorOperationCallback callback;
  final DoctorDetailRequest owner;

  InviteOperationListener(DoctorDetailRequest owner, DoctorDetailRequest.DoctorOperationCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    if (this.callback != null)
      this.callback.onDoctorOperationReturn(exception);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    if (this.callback != null)
      this.callback.onDoctorOperationReturn(null);
  }
}
