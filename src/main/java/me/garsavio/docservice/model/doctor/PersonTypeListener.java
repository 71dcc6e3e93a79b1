package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

/**
 * Both outcomes are discarded, so updatePersonDocTypeInfo changes no state on the owner.
 */
final class PersonTypeListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest owner;

  PersonTypeListener(DoctorDetailRequest paramDoctorDetailRequest)
  {
    this.owner = paramDoctorDetailRequest;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
  {
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
  {
  }
}
