/*
 * Applies a successful follow or unfollow to the owner's cached doctor detail and reports the
 * resulting state to the optional callback. If no detail is loaded yet, only the callback is
 * informed.
 */
package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

final class FollowOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.FollowCallback callback;
  final boolean followed;
  final DoctorDetailRequest owner;

  FollowOperationListener(DoctorDetailRequest owner, boolean followed, DoctorDetailRequest.FollowCallback callback)
  {
    this.owner = owner;
    this.followed = followed;
    this.callback = callback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    // Reports the inverse of the requested state, so a failed follow=true request reports false
    // with the exception.
    if (this.callback != null)
      this.callback.onDoctorFollowChanged(!this.followed, exception);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    if (this.owner.doctorDetail != null)
    {
      DoctorDetailRequest request = this.owner;
      request.doctorDetail.mHasFollowed = this.followed;
      // The fan count moves by one with the flag; for example 10 becomes 11 on follow and 9 on
      // unfollow.
      if (this.followed)
        request.doctorDetail.mFansCount = (1 + request.doctorDetail.mFansCount);
      else
        request.doctorDetail.mFansCount -= 1;
    }
    if (this.callback != null)
      this.callback.onDoctorFollowChanged(this.followed, null);
  }
}
