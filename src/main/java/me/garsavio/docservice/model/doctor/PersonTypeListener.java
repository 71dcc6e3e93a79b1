/*
 * Listener for the personal doctor-type operation sent by updatePersonDocTypeInfo. Both handlers
 * have empty bodies, so neither success nor failure changes the owner or reaches a caller.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

final class PersonTypeListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest owner;

  PersonTypeListener(DoctorDetailRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
  }
}
